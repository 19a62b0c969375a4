package com.ibm.iif.ims.adapt.rt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the real-time data server: an in-memory table of points by
 * instance URI, each with a handle assigned on insert (never reused), a value
 * and the time of its last change. It starts empty.
 */
public final class RTDAServer {

	/**
	 * A point as the server held it at one moment.
	 */
	public static final class Point {

		private final String instanceURI;
		private final long handle;
		private final double value;
		private final long timestamp;

		private Point(String instanceURI, long handle, double value) {
			this.instanceURI = instanceURI;
			this.handle = handle;
			this.value = value;
			this.timestamp = System.currentTimeMillis();
		}

		/**
		 * @return String - the point's instance URI
		 */
		public String getInstanceURI() {
			return instanceURI;
		}

		/**
		 * @return long - the point's handle
		 */
		public long getHandle() {
			return handle;
		}

		/**
		 * @return double - the point's value
		 */
		public double getValue() {
			return value;
		}

		/**
		 * @return long - the time of the last change, in milliseconds since 1970
		 */
		public long getTimestamp() {
			return timestamp;
		}
	}

	private static final Map<String, Point> points = new LinkedHashMap<>();
	private static long lastHandle;

	private RTDAServer() {
	}

	/**
	 * @param instanceURI String - the new point
	 * @param value double - its first value
	 * @return Point - the point with its new handle, or null if it exists already
	 */
	public static synchronized Point insert(String instanceURI, double value) {
		if (points.containsKey(instanceURI)) {
			return null;
		}
		Point point = new Point(instanceURI, ++lastHandle, value);
		points.put(instanceURI, point);
		return point;
	}

	/**
	 * @param instanceURI String - an existing point
	 * @param value double - its new value
	 * @return Point - the point as written, or null if it is unknown
	 */
	public static synchronized Point write(String instanceURI, double value) {
		Point old = points.get(instanceURI);
		if (old == null) {
			return null;
		}
		Point point = new Point(instanceURI, old.handle, value);
		points.put(instanceURI, point);
		return point;
	}

	/**
	 * @param instanceURI String - the point
	 * @return Point - the point, or null if it is unknown
	 */
	public static synchronized Point get(String instanceURI) {
		return points.get(instanceURI);
	}

	/**
	 * @param instanceURI String - the point
	 * @return Point - the deleted point, or null if it is unknown
	 */
	public static synchronized Point delete(String instanceURI) {
		return points.remove(instanceURI);
	}

	/**
	 * @return List - all points, in the order they were inserted
	 */
	public static synchronized List<Point> points() {
		return new ArrayList<>(points.values());
	}
}
