// Stand-in for the b4xcollections library module (b4xcollections); the code uses it only as a field type.
package com.evrato.pegduel;

public class b4xcollections {
}
