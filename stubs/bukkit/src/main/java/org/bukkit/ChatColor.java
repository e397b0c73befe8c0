// Stand-in for the Bukkit API, which no registry serves: only what the plug-ins call.
package org.bukkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChatColor {
	private ChatColor() {
	}

	/** The given char before a colour or format code becomes § and the code turns lower case. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		Matcher code = Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])").matcher(textToTranslate);
		StringBuffer translated = new StringBuffer();
		while (code.find()) {
			code.appendReplacement(translated, "§" + code.group(1).toLowerCase());
		}
		return code.appendTail(translated).toString();
	}
}
