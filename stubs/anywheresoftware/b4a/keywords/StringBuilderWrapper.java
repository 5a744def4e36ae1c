// Stand-in for the B4A runtime's StringBuilder (anywheresoftware.b4a.keywords.StringBuilderWrapper).
package anywheresoftware.b4a.keywords;

public class StringBuilderWrapper {
	private StringBuilder sb;

	public void Initialize() {
		sb = new StringBuilder();
	}

	public StringBuilderWrapper Append(String text) {
		sb.append(text);
		return this;
	}

	@Override
	public String toString() {
		return sb.toString();
	}
}
