/*
 * Callback that receives the full day-keyed map of session lists whenever that list changes.
 */
package com.melvevex.core.core.listener;

import com.melvevex.core.core.model.Session;

import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

public interface OnSessionListChangeListener {
	void onSessionListChange(TreeMap<Calendar, List<Session>> sessionMap);
}
