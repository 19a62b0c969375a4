package com.ibm.frameworks.industrial.userlookup;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the user lookup cache: it keeps in memory what was saved for
 * each user and when.
 */
public final class SiscoUserLookupCache {

	private static final SiscoUserLookupCache defaultCache = new SiscoUserLookupCache();

	private final Map<String, SimpleImmutableEntry<Long, Object>> entries = new ConcurrentHashMap<>();

	/**
	 * @return SiscoUserLookupCache - the cache
	 */
	public static SiscoUserLookupCache getDefault() {
		return defaultCache;
	}

	/**
	 * @param user String - the user name
	 * @param expireMinutes int - how long a saved entry holds
	 * @return Object - what was saved for the user less than expireMinutes ago, else null
	 */
	public Object getDataForUser(String user, int expireMinutes) {
		SimpleImmutableEntry<Long, Object> entry = entries.get(user);
		return entry == null || System.currentTimeMillis() - entry.getKey() >= expireMinutes * 60000L ? null
				: entry.getValue();
	}

	/**
	 * @param user String - the user name
	 * @param data Object - what to save for the user
	 */
	public void saveLdapEntry(String user, Object data) {
		entries.put(user, new SimpleImmutableEntry<>(System.currentTimeMillis(), data));
	}
}
