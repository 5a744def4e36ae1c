// Stand-in for the xuiviewsutils library module (xuiviewsutils); the code uses it only as a field type.
package com.evrato.pegduel;

public class xuiviewsutils {
}
