package com.melvevex.avm.webservice.simple;

import com.melvevex.avm.webservice.Parser;

/**
 * Hands the response text on unchanged.
 */
public class StringParser implements Parser<String> {

	@Override
	public String parse(String responseText) {
		return responseText;
	}
}
