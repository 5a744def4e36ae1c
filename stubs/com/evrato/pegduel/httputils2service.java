// Stand-in for the httputils2service library module (httputils2service); the code uses it only as a field type.
package com.evrato.pegduel;

public class httputils2service {
}
