// Stand-in for the B4A runtime's class base (anywheresoftware.b4a.B4AClass): each class instance
// owns the BA through which its subs are raised.
package anywheresoftware.b4a;

public interface B4AClass {
	public static class ImplB4AClass implements B4AClass {
		public BA ba;
	}
}
