package com.ibm.gs.workers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ibm.gs.util.dto.DeleteResponse;
import com.ibm.gs.util.dto.GenericServiceFault;
import com.ibm.gs.util.dto.Insert;
import com.ibm.gs.util.dto.InsertResponse;
import com.ibm.gs.util.dto.QueryResponse;
import com.ibm.gs.util.dto.RetrieveCurrentData;
import com.ibm.gs.util.dto.RetrieveCurrentDataResponse;
import com.ibm.gs.util.dto.RetrieveHistorical;
import com.ibm.gs.util.dto.RetrieveHistoricalResponse;
import com.ibm.gs.util.dto.Update;
import com.ibm.gs.util.dto.UpdateResponse;
import com.ibm.gs.util.dto.WriteCurrentData;
import com.ibm.gs.util.dto.WriteCurrentDataResponse;
import com.ibm.gs.util.dto.WriteHistoricalData;
import com.ibm.gs.util.dto.WriteHistoricalDataResponse;
import com.ibm.iif.ims.adapt.hst.TSDAServer;
import com.ibm.iif.ims.adapt.hst.TSDAUserCredentials;
import com.ibm.iif.ims.adapt.rt.RTDAServer;
import com.ibm.iif.ims.adapt.rt.UserCredentials;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * GenericServiceWorker
 * Carries the requests of the RSM web service out on the real-time data
 * server and the historian, and builds the responses from what they return.
 */
public final class GenericServiceWorker {

	/** The error code of a request on points that the real-time data server can not carry out. */
	private static final String pointFault = "-2";

	private static final ObjectMapper mapper = new ObjectMapper();

	private GenericServiceWorker() {
	}

	/**
	 * Retrieve the historical samples of points.
	 *
	 * @param retrieves RetrieveHistorical[] - the points and time ranges
	 * @param userCredentials TSDAUserCredentials - the caller
	 * @return RetrieveHistoricalResponse[] - each sample in the ranges, in time order
	 */
	public static RetrieveHistoricalResponse[] retrieveHistoricalData(RetrieveHistorical[] retrieves,
			TSDAUserCredentials userCredentials) {
		List<RetrieveHistoricalResponse> responses = new ArrayList<>();
		for (RetrieveHistorical retrieve : retrieves) {
			for (Map.Entry<Long, Double> sample : TSDAServer
					.read(retrieve.getInstanceURI(), retrieve.getStartTime(), retrieve.getEndTime()).entrySet()) {
				RetrieveHistoricalResponse response = new RetrieveHistoricalResponse();
				response.setInstanceURI(retrieve.getInstanceURI());
				response.setTimestamp(sample.getKey());
				response.setValue(sample.getValue());
				responses.add(response);
			}
		}
		return responses.toArray(new RetrieveHistoricalResponse[responses.size()]);
	}

	/**
	 * Retrieve the current values of points.
	 *
	 * @param userCredentials UserCredentials - the caller
	 * @param retrieves RetrieveCurrentData[] - the points
	 * @return RetrieveCurrentDataResponse[] - the value and time of each point
	 * @throws IllegalArgumentException if a point is unknown
	 */
	public static RetrieveCurrentDataResponse[] retrieveCurrentData(UserCredentials userCredentials,
			RetrieveCurrentData[] retrieves) {
		RetrieveCurrentDataResponse[] responses = new RetrieveCurrentDataResponse[retrieves.length];
		for (int i = 0; i < retrieves.length; i++) {
			RTDAServer.Point point = RTDAServer.get(retrieves[i].getInstanceURI());
			if (point == null) {
				throw new IllegalArgumentException("Unknown point " + retrieves[i].getInstanceURI());
			}
			responses[i] = new RetrieveCurrentDataResponse();
			responses[i].setInstanceURI(point.getInstanceURI());
			responses[i].setValue(point.getValue());
			responses[i].setTimestamp(point.getTimestamp());
		}
		return responses;
	}

	/**
	 * Write the current values of points.
	 *
	 * @param userCredentials UserCredentials - the caller
	 * @param writes WriteCurrentData[] - the points and values
	 * @return WriteCurrentDataResponse[] - each point and the time written
	 * @throws IllegalArgumentException if a point is unknown
	 */
	public static WriteCurrentDataResponse[] writeCurrentData(UserCredentials userCredentials,
			WriteCurrentData[] writes) {
		WriteCurrentDataResponse[] responses = new WriteCurrentDataResponse[writes.length];
		for (int i = 0; i < writes.length; i++) {
			RTDAServer.Point point = RTDAServer.write(writes[i].getInstanceURI(), writes[i].getValue());
			if (point == null) {
				throw new IllegalArgumentException("Unknown point " + writes[i].getInstanceURI());
			}
			responses[i] = new WriteCurrentDataResponse();
			responses[i].setInstanceURI(point.getInstanceURI());
			responses[i].setTimestamp(point.getTimestamp());
		}
		return responses;
	}

	/**
	 * Write historical samples of points.
	 *
	 * @param writes WriteHistoricalData[] - the points, times and values
	 * @param userCredentials TSDAUserCredentials - the caller
	 * @return WriteHistoricalDataResponse[] - each point and the time of the sample written
	 */
	public static WriteHistoricalDataResponse[] writeHistoricalData(WriteHistoricalData[] writes,
			TSDAUserCredentials userCredentials) {
		WriteHistoricalDataResponse[] responses = new WriteHistoricalDataResponse[writes.length];
		for (int i = 0; i < writes.length; i++) {
			TSDAServer.write(writes[i].getInstanceURI(), writes[i].getTimestamp(), writes[i].getValue());
			responses[i] = new WriteHistoricalDataResponse();
			responses[i].setInstanceURI(writes[i].getInstanceURI());
			responses[i].setTimestamp(writes[i].getTimestamp());
		}
		return responses;
	}

	/**
	 * Query points.
	 *
	 * @param request String - JSON query request, whose instanceURI is a regular expression
	 * @return QueryResponse[] - the handle and instance URI of each point that matches
	 * @throws GenericServiceFault if the request can not be read or the expression is not valid
	 */
	public static QueryResponse[] query(String request) throws GenericServiceFault {
		Pattern pattern;
		try {
			pattern = Pattern.compile(mapper.readTree(request).get("instanceURI").textValue());
		} catch (IOException | RuntimeException e) {
			String msg = "Can not read query " + request + ": " + e;
			throw new GenericServiceFault(pointFault, msg, msg);
		}
		List<QueryResponse> responses = new ArrayList<>();
		for (RTDAServer.Point point : RTDAServer.points()) {
			if (pattern.matcher(point.getInstanceURI()).matches()) {
				QueryResponse response = new QueryResponse();
				response.setHandle(point.getHandle());
				response.setInstanceURI(point.getInstanceURI());
				responses.add(response);
			}
		}
		return responses.toArray(new QueryResponse[responses.size()]);
	}

	/**
	 * Update the values of existing points.
	 *
	 * @param updates Update[] - the points and values
	 * @return UpdateResponse[] - each point and its handle
	 * @throws GenericServiceFault if a point is unknown
	 */
	public static UpdateResponse[] update(Update[] updates) throws GenericServiceFault {
		UpdateResponse[] responses = new UpdateResponse[updates.length];
		for (int i = 0; i < updates.length; i++) {
			RTDAServer.Point point = RTDAServer.write(updates[i].getInstanceURI(), updates[i].getValue());
			if (point == null) {
				throw unknownPoint(updates[i].getInstanceURI());
			}
			responses[i] = new UpdateResponse();
			responses[i].setInstanceURI(point.getInstanceURI());
			responses[i].setHandle(point.getHandle());
		}
		return responses;
	}

	/**
	 * Delete points.
	 *
	 * @param instanceURIs String[] - the points
	 * @return DeleteResponse[] - each point deleted and the handle it had
	 * @throws GenericServiceFault if a point is unknown
	 */
	public static DeleteResponse[] delete(String[] instanceURIs) throws GenericServiceFault {
		DeleteResponse[] responses = new DeleteResponse[instanceURIs.length];
		for (int i = 0; i < instanceURIs.length; i++) {
			RTDAServer.Point point = RTDAServer.delete(instanceURIs[i]);
			if (point == null) {
				throw unknownPoint(instanceURIs[i]);
			}
			responses[i] = new DeleteResponse();
			responses[i].setInstanceURI(point.getInstanceURI());
			responses[i].setHandle(point.getHandle());
		}
		return responses;
	}

	/**
	 * Insert points.
	 *
	 * @param inserts Insert[] - the points and their first values
	 * @return InsertResponse[] - each point and the handle it was given
	 * @throws GenericServiceFault if a point exists already
	 */
	public static InsertResponse[] insert(Insert[] inserts) throws GenericServiceFault {
		InsertResponse[] responses = new InsertResponse[inserts.length];
		for (int i = 0; i < inserts.length; i++) {
			RTDAServer.Point point = RTDAServer.insert(inserts[i].getInstanceURI(), inserts[i].getValue());
			if (point == null) {
				String msg = "Point " + inserts[i].getInstanceURI() + " exists already.";
				throw new GenericServiceFault(pointFault, msg, msg);
			}
			responses[i] = new InsertResponse();
			responses[i].setInstanceURI(point.getInstanceURI());
			responses[i].setHandle(point.getHandle());
		}
		return responses;
	}

	private static GenericServiceFault unknownPoint(String instanceURI) {
		String msg = "Unknown point " + instanceURI;
		return new GenericServiceFault(pointFault, msg, msg);
	}
}
