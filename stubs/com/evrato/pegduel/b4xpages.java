// Stand-in for the B4XPages library module (b4xpages) and its pages manager: each page has its own
// full-size root panel in the activity; the page on top is shown with its title and menu items.
package com.evrato.pegduel;

import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class b4xpages {
	private static class PageInfo {
		B4AClass.ImplB4AClass page;
		B4XViewWrapper root;
		String title = "";
		final ArrayList<String> menuItems = new ArrayList<String>();
	}

	private static final HashMap<String, PageInfo> pages = new HashMap<String, PageInfo>();
	private static final ArrayList<PageInfo> stack = new ArrayList<PageInfo>();
	private static FrameLayout content;
	private static b4xmainpage mainPage;

	/** Starts the pages manager in the BA's activity: creates the main page and shows it. */
	public static String _initialize(BA ba, b4xmainpage mainpage) throws Exception {
		pages.clear();
		stack.clear();
		content = new FrameLayout(BA.activity);
		BA.activity.setContentView(content);
		mainPage = mainpage;
		_addpageandcreate(ba, "MainPage", mainpage);
		_showpage(ba, "MainPage");
		return "";
	}

	public static b4xmainpage _mainpage(BA ba) {
		return mainPage;
	}

	public static String _addpage(BA ba, String id, Object page) {
		PageInfo p = new PageInfo();
		p.page = (B4AClass.ImplB4AClass) page;
		pages.put(id.toLowerCase(), p);
		return "";
	}

	public static String _addpageandcreate(BA ba, String id, Object page) {
		_addpage(ba, id, page);
		create(pages.get(id.toLowerCase()));
		return "";
	}

	private static void create(PageInfo p) {
		FrameLayout panel = new FrameLayout(BA.activity);
		panel.setVisibility(View.GONE);
		content.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		p.root = new B4XViewWrapper();
		p.root.setObject(panel);
		p.page.ba.raiseEvent(null, "B4XPage_Created", p.root);
	}

	private static PageInfo info(Object page) {
		for (PageInfo p : pages.values()) {
			if (p.page == page)
				return p;
		}
		return null;
	}

	private static PageInfo top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

	/** Shows the page on top, creating it first when needed. */
	public static String _showpage(BA ba, String id) {
		PageInfo p = pages.get(id.toLowerCase());
		if (p == null || p == top())
			return "";
		if (p.root == null)
			create(p);
		if (top() != null) {
			top().root.getObject().setVisibility(View.GONE);
			top().page.ba.raiseEvent(null, "B4XPage_Disappear");
		}
		stack.remove(p);
		stack.add(p);
		appear(p);
		return "";
	}

	private static void appear(PageInfo p) {
		p.root.getObject().setVisibility(View.VISIBLE);
		BA.activity.setTitle(p.title);
		BA.activity.invalidateOptionsMenu();
		p.page.ba.raiseEvent(null, "B4XPage_Appear");
	}

	/** Closes the page and shows the one below it. */
	public static String _closepage(BA ba, Object page) {
		PageInfo p = info(page);
		if (p != top() || stack.size() < 2)
			return "";
		stack.remove(p);
		p.root.getObject().setVisibility(View.GONE);
		p.page.ba.raiseEvent(null, "B4XPage_Disappear");
		appear(top());
		return "";
	}

	/** The back key closes the page on top; on the main page it leaves the app. */
	public static void _backpressed() {
		if (stack.size() > 1)
			_closepage(null, top().page);
		else
			BA.activity.finish();
	}

	public static String _settitle(BA ba, Object page, String title) {
		PageInfo p = info(page);
		p.title = title;
		if (p == top())
			BA.activity.setTitle(title);
		return "";
	}

	public static String _addmenuitem(BA ba, Object page, String text) {
		info(page).menuItems.add(text);
		BA.activity.invalidateOptionsMenu();
		return "";
	}

	/** Puts the menu items of the page on top into the action bar's menu. */
	public static void _preparemenu(Menu menu) {
		menu.clear();
		if (top() == null)
			return;
		for (String text : top().menuItems)
			menu.add(text).setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
	}

	public static void _menuclick(String text) {
		top().page.ba.raiseEvent(null, "B4XPage_MenuClick", text);
	}
}
