/*
 * Empty class with no fields or methods.
 */
package com.melvevex.avm.webservice.manager;

public class FileHttpManager {
}
