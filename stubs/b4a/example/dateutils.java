// Stand-in for the DateUtils library module (b4a.example.dateutils); the code uses it only as a
// field type.
package b4a.example;

public class dateutils {
}
