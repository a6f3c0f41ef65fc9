/*
 * Downloads and parses on the calling thread with blocking network reads. It publishes the new
 * list only after the whole document parsed without error.
 */
package com.midevex.teachingparrot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the publisher's apps.xml, each app an <app> element holding <name>, <icon> (the icon's
 * address) and <link> (its store link), loads the icons and fills MainActivity.appsdata. The
 * setting "teachingparrot.apps.url" (a system property) replaces the address the caller gives.
 */
final class AppsXmlParser {

	void parseXmlData(String url) throws Exception {
		URL address = new URL(System.getProperty("teachingparrot.apps.url", url));
		InputStream in = address.openStream();
		List apps = new ArrayList();
		try {
			XmlPullParser parser = Xml.newPullParser();
			// A null encoding lets the parser detect it from the document.
			parser.setInput(in, null);
			String name = null, icon = null, link = null;
			// nextText consumes each child's text and its end tag, so the END_TAGs of name, icon
			// and link never reach the app check below.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					if (parser.getName().equals("name")) {
						name = parser.nextText();
					} else if (parser.getName().equals("icon")) {
						icon = parser.nextText();
					} else if (parser.getName().equals("link")) {
						link = parser.nextText();
					}
				} else if (event == XmlPullParser.END_TAG && parser.getName().equals("app")) {
					// The icon address is resolved against the list's own URL, so a relative value
					// such as icons/a.png is fetched from the same folder as apps.xml.
					InputStream iconStream = new URL(address, icon).openStream();
					Bitmap image = BitmapFactory.decodeStream(iconStream);
					iconStream.close();
					apps.add(new AppInfo(name, image, link));
				}
			}
		} finally {
			in.close();
		}
		// Assigned only after the loop and the finally block, so a failure throws before the old
		// list is replaced.
		MainActivity.appsdata = apps;
	}
}
