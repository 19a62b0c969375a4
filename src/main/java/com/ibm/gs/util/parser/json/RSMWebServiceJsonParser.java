package com.ibm.gs.util.parser.json;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ibm.gs.util.dto.Delete;
import com.ibm.gs.util.dto.Insert;
import com.ibm.gs.util.dto.RetrieveCurrentData;
import com.ibm.gs.util.dto.RetrieveHistorical;
import com.ibm.gs.util.dto.Update;
import com.ibm.gs.util.dto.WriteCurrentData;
import com.ibm.gs.util.dto.WriteHistoricalData;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

/**
 * RSMWebServiceJsonParser
 * Reads the JSON requests of the RSM web service into data objects and writes
 * the responses back as JSON.
 */
public final class RSMWebServiceJsonParser {

	private static final ObjectMapper mapper = new ObjectMapper();

	private RSMWebServiceJsonParser() {
	}

	/**
	 * @param json String - JSON array of retrieve historical data requests
	 * @return RetrieveHistorical[] - the requests
	 * @throws IOException if the JSON can not be read
	 */
	public static RetrieveHistorical[] deserializeRetrieveHistorical(String json) throws IOException {
		return mapper.readValue(json, RetrieveHistorical[].class);
	}

	/**
	 * @param json String - JSON array of retrieve current data requests
	 * @return RetrieveCurrentData[] - the requests
	 * @throws IOException if the JSON can not be read
	 */
	public static RetrieveCurrentData[] deserializeRetrieveCurrentData(String json) throws IOException {
		return mapper.readValue(json, RetrieveCurrentData[].class);
	}

	/**
	 * @param json String - JSON array of write current data requests
	 * @return WriteCurrentData[] - the requests
	 * @throws IOException if the JSON can not be read
	 */
	public static WriteCurrentData[] deserializeWriteCurrentData(String json) throws IOException {
		return mapper.readValue(json, WriteCurrentData[].class);
	}

	/**
	 * @param json String - JSON array of write historical data requests
	 * @return WriteHistoricalData[] - the requests
	 * @throws IOException if the JSON can not be read
	 */
	public static WriteHistoricalData[] deserializeWriteHistorical(String json) throws IOException {
		return mapper.readValue(json, WriteHistoricalData[].class);
	}

	/**
	 * @param json String - JSON array of update requests
	 * @return Update[] - the requests
	 * @throws IOException if the JSON can not be read
	 */
	public static Update[] deserializeUpdate(String json) throws IOException {
		return mapper.readValue(json, Update[].class);
	}

	/**
	 * @param json String - JSON delete request
	 * @return Delete - the request
	 * @throws IOException if the JSON can not be read
	 */
	public static Delete deserializeDelete(String json) throws IOException {
		return mapper.readValue(json, Delete.class);
	}

	/**
	 * @param json String - JSON array of insert requests
	 * @return Insert[] - the requests
	 * @throws IOException if the JSON can not be read
	 */
	public static Insert[] deserializeInsert(String json) throws IOException {
		return mapper.readValue(json, Insert[].class);
	}

	/**
	 * @param objects Object[] - the data objects
	 * @return String - the objects as a JSON array
	 * @throws IOException if the objects can not be written
	 * @throws ClassNotFoundException declared for the service's callers
	 * @throws IntrospectionException declared for the service's callers
	 * @throws IllegalAccessException declared for the service's callers
	 * @throws InvocationTargetException declared for the service's callers
	 */
	public static String objectsToJSONString(Object[] objects) throws IOException, ClassNotFoundException,
			IntrospectionException, IllegalAccessException, InvocationTargetException {
		return mapper.writeValueAsString(objects);
	}
}
