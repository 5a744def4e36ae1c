// Stand-in for the B4A runtime's Button (anywheresoftware.b4a.objects.ButtonWrapper): a Label
// whose view is a Button.
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends LabelWrapper {
}
