package com.jalnotia.view.flatview;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Builds UI elements from a layout file: each TextView becomes a TextElement and each ImageView
 * an ImageElement, with the layout's id, size, margins, padding, visibility and text or picture;
 * they are added, in order, to the given group.
 */
public final class UIElementInflater {

	private final Context context;

	private UIElementInflater(Context context) {
		this.context = context;
	}

	public static UIElementInflater from(Context context) {
		return new UIElementInflater(context);
	}

	public UIElementGroup inflate(int layoutRes, UIElementHost host, UIElementGroup parent) {
		XmlResourceParser parser = context.getResources().getLayout(layoutRes);
		try {
			AttributeSet attrs = Xml.asAttributeSet(parser);
			int depth = -1;
			int type;
			while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
				if (type != XmlPullParser.START_TAG) {
					continue;
				}
				depth = parser.getDepth();
				if (depth == 1) {
					continue;
				}
				String name = parser.getName();
				UIElement element = null;
				if (name.endsWith("TextView")) {
					element = new TextElement(host, attrs);
				} else if (name.endsWith("ImageView")) {
					element = new ImageElement(host, attrs);
				}
				if (element != null) {
					parent.addElement(element);
				}
			}
		} catch (XmlPullParserException e) {
			throw new InflateException(e);
		} catch (IOException e) {
			throw new InflateException(e);
		} finally {
			parser.close();
		}
		return parent;
	}
}
