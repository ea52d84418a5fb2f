/*
 * Builds the request body for the robot send endpoint: a "text" message carrying the report, with
 * isAtAll set to true. @Keep stops shrinking from renaming fields whose names form the serialized
 * keys.
 */
package com.quanovan.qtracker.crash;

import android.support.annotation.Keep;

@Keep
public class CrashRequest {
	public String msgtype;
	public TextContent text;
	public At at;

	public static CrashRequest newInstance(String content) {
		CrashRequest request = new CrashRequest();
		request.msgtype = "text";
		TextContent textContent = new TextContent();
		textContent.content = content;
		request.text = textContent;
		At at = new At();
		at.isAtAll = true;
		request.at = at;
		return request;
	}

	@Keep
	public static class TextContent {
		public String content;
	}

	@Keep
	public static class At {
		public boolean isAtAll;
	}
}
