/*
 * Scales every view in the map, then places panel1 from the screen width and height; panel1 must
 * be in the map or the lookup fails.
 */
package com.evrato.pegduel.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_setuplayout{


public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map<String,Object> reflectionMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Centre panel1 on the screen.
views.get("panel1").vw.setLeft((int)((width*0.5)-views.get("panel1").vw.getWidth()/2));
views.get("panel1").vw.setTop((int)((height*0.5)-views.get("panel1").vw.getHeight()/2));
return;
}
}
