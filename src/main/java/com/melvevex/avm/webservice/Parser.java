package com.melvevex.avm.webservice;

import com.melvevex.avm.webservice.exceptions.ParsingException;

/**
 * responseText can be null when the HTTP request failed, because WebService passes it on
 * regardless.
 */
public interface Parser<Response> {

	/**
	 * Parsing data in string to Object
	 * @param responseText is text for parse
	 * */
	Response parse(String responseText) throws ParsingException;

}
