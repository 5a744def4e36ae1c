/*
 * Scales every view in the map, then places pnlqr from the screen width and height; pnlqr must be
 * in the map or the lookup fails.
 */
package com.evrato.pegduel.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_splashlayout{


public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map<String,Object> reflectionMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Centre pnlqr on the screen.
views.get("pnlqr").vw.setLeft((int)((width*0.5)-views.get("pnlqr").vw.getWidth()/2));
// Integer halving truncates: height 1280 with pnlqr 501 high gives top 640 - 250 = 390.
views.get("pnlqr").vw.setTop((int)((height*0.5)-views.get("pnlqr").vw.getHeight()/2));
return;
}
}
