// Stand-in for the B4A runtime's LayoutValues (anywheresoftware.b4a.keywords.LayoutValues): the
// display's size in pixels and its scale.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public int Width;
	public int Height;
	public float Scale;

	/** The display's diagonal in inches. */
	public double getApproximateScreenSize() {
		return Math.sqrt((double) Width * Width + (double) Height * Height) / (160 * Scale);
	}
}
