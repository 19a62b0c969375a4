package com.ibm.iif.ims.adapt.hst;

import java.util.Collections;
import java.util.SortedMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Stand-in for the historian (time-series server): in-memory samples of
 * (timestamp, value) per instance URI, kept in time order.
 */
public final class TSDAServer {

	private static final ConcurrentMap<String, ConcurrentNavigableMap<Long, Double>> samples = new ConcurrentHashMap<>();

	private TSDAServer() {
	}

	/**
	 * @param instanceURI String - the point
	 * @param timestamp long - the time of the sample, in milliseconds since 1970
	 * @param value double - the value of the sample
	 */
	public static void write(String instanceURI, long timestamp, double value) {
		samples.computeIfAbsent(instanceURI, uri -> new ConcurrentSkipListMap<>()).put(timestamp, value);
	}

	/**
	 * @param instanceURI String - the point
	 * @param startTime long - the start of the range, included
	 * @param endTime long - the end of the range, included
	 * @return SortedMap - the samples in the range by timestamp
	 */
	public static SortedMap<Long, Double> read(String instanceURI, long startTime, long endTime) {
		ConcurrentNavigableMap<Long, Double> series = samples.get(instanceURI);
		return series == null ? Collections.<Long, Double>emptySortedMap()
				: series.subMap(startTime, true, endTime, true);
	}
}
