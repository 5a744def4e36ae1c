/*
 * Scales every view in the map, then lines each peg array's vertical middle up with its game
 * board's middle and places the toast label around three-quarters width, half height. The five
 * named views must all be in the map, since each lookup is dereferenced directly.
 */
package com.evrato.pegduel.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_mainpage10inch{


public static void LS_general (anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map<String,Object> reflectionMap, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Centre each peg array vertically on its game board.
views.get("pnlmypegarray").vw.setTop((int)((views.get("pnlmygameboard").vw.getTop()+views.get("pnlmygameboard").vw.getHeight()/2)*1.0-views.get("pnlmypegarray").vw.getHeight()/2));
views.get("pnloppopegarray").vw.setTop((int)((views.get("pnloppogameboard").vw.getTop()+views.get("pnloppogameboard").vw.getHeight()/2)*1.0-views.get("pnloppopegarray").vw.getHeight()/2));
views.get("lbltoast").vw.setLeft((int)((width*0.75)-views.get("lbltoast").vw.getWidth()/2));
// Integer halving truncates: height 1280 with a 101-high toast gives top 640 - 50 = 590.
views.get("lbltoast").vw.setTop((int)((height*0.5)-views.get("lbltoast").vw.getHeight()/2));
return;
}
}
