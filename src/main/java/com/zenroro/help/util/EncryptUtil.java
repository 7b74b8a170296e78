/*
 * Reversible character masking: encode strips line breaks and whitespace runs, then XORs each
 * char; decode strips line breaks and repeats the XORs.
 */
package com.zenroro.help.util;

public class EncryptUtil {
	public static String encode(String src) {
		src = src.replaceAll("\n", "").replaceAll("\r", "");
		src = src.replaceAll("\\s{2,}", "");// 去掉无效字符
		char[] c = src.toCharArray();
		// The two passes combine to XOR with 3 (60 ^ 63 = 3), so 'a' (97) becomes 'b' (98).
		for (int i = 0; i < c.length; i++) {
			c[i] = (char) (c[i] ^ 60);
		}
		for (int i = 0; i < c.length; i++) {
			c[i] = (char) (c[i] ^ 63);
		}

		return String.valueOf(c);
	}

	/**
	 * Removed whitespace runs are not restored, so decoding an encoded string can be shorter than
	 * the input.
	 */
	public static String decode(String src) {
		src = src.replaceAll("\n", "").replaceAll("\r", "");
		char[] c = src.toCharArray();
		for (int i = 0; i < c.length; i++) {
			c[i] = (char) (c[i] ^ 63);
		}
		for (int i = 0; i < c.length; i++) {
			c[i] = (char) (c[i] ^ 60);
		}
		return String.valueOf(c);
	}

	public static void main(String[] args) throws Exception {
	}

}
