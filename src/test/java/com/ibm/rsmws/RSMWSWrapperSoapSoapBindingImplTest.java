/*
 * Drives the deployed SOAP service in process: one Axis server is built from the WSDD file, each
 * JSON request is wrapped in a SOAP envelope, and the first return parameter is read back as a
 * JSON string. Group entries are saved into the user lookup cache before any test runs, so the
 * authorization checks see those groups. Each test works on its own instance URIs, such as
 * /insert/a or /history/a. Failures are checked by the local part of the SOAP fault code, which is
 * either a service error code or an exception class name.
 */
package com.ibm.rsmws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ibm.frameworks.industrial.userlookup.SiscoUserLookupCache;

import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.message.RPCElement;
import org.apache.axis.message.RPCParam;
import org.apache.axis.server.AxisServer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tests the eight operations and their authorization through the service as
 * server-config.wsdd deploys it.
 */
public class RSMWSWrapperSoapSoapBindingImplTest {

	private static final ObjectMapper mapper = new ObjectMapper();
	private static final String webInf = "src/main/webapp/WEB-INF";
	/**
	 * Built once, so every test sends its calls through the same server.
	 */
	private static final AxisServer server = new AxisServer(new FileProvider(webInf + "/server-config.wsdd"));

	@BeforeClass
	public static void saveGroups() {
		// Each user gets exactly one group, and the authorization test relies on these: reader may
		// read, while writer is refused even a read.
		saveGroups("admin", "cn=RSMAdministrators,ou=groups,o=example");
		saveGroups("reader", "CN=rsmreaders,OU=groups,O=example");
		saveGroups("writer", "cn=Guests,ou=RSMReaders,o=example");
	}

	private static void saveGroups(String user, String group) {
		SiscoUserLookupCache.getDefault().saveLdapEntry(user, new ArrayList<>(Arrays.asList(group)));
	}

	/**
	 * Derives the password from the user name and puts the same name in the body as on the message
	 * context.
	 */
	private static String call(String user, String operation, String request) throws Exception {
		return call(user, user + "-secret", user, operation, request);
	}

	/**
	 * The user and password on the context can differ from the userName in the body; the
	 * authorization test uses this to send reader credentials with userName admin.
	 */
	private static String call(String user, String password, String userName, String operation, String request)
			throws Exception {
		MessageContext context = new MessageContext(server);
		context.setUsername(user);
		context.setPassword(password);
		// Points Axis at WEB-INF for the deployment's configuration files.
		context.setProperty(Constants.MC_CONFIGPATH, webInf);
		context.setTargetService("RSMWSWrapperSoap");
		// The request text is placed into the XML as is, so it must not contain characters that
		// XML treats as markup.
		context.setRequestMessage(new Message("<Envelope xmlns='http://schemas.xmlsoap.org/soap/envelope/'><Body><"
				+ operation + "><userName>" + userName + "</userName><password>" + password + "</password><request>"
				+ request + "</request></" + operation + "></Body></Envelope>"));
		// A fault from the service is thrown here as an AxisFault, which assertFault catches.
		server.invoke(context);
		RPCElement response = (RPCElement) context.getResponseMessage().getSOAPEnvelope().getFirstBody();
		// The first parameter of the response holds the JSON answer as a string.
		return (String) ((RPCParam) response.getParams().get(0)).getObjectValue();
	}

	private JsonNode insert(String uri, double value) throws Exception {
		String json = call("admin", "insert", "[{\"instanceURI\":\"" + uri + "\",\"value\":" + value + "}]");
		return mapper.readTree(json).get(0);
	}

	private JsonNode current(String user, String uri) throws Exception {
		return mapper.readTree(call(user, "retrieveCurrentData", "[{\"instanceURI\":\"" + uri + "\"}]")).get(0);
	}

	/**
	 * Compares only the local part of the fault code, such as "-2" or "IOException". A call that
	 * returns normally fails the test.
	 */
	private static void assertFault(String errorCode, Call call) throws Exception {
		try {
			call.run();
			fail("expected fault " + errorCode);
		} catch (AxisFault e) {
			assertEquals(errorCode, e.getFaultCode().getLocalPart());
		}
	}

	/**
	 * Unlike Runnable, this lets the lambdas passed to assertFault throw checked exceptions.
	 */
	private interface Call {
		void run() throws Exception;
	}

	@Test
	public void insertGivesEachPointItsOwnHandle() throws Exception {
		JsonNode first = insert("/insert/a", 1);
		JsonNode second = insert("/insert/b", 2);
		assertEquals("/insert/a", first.get("instanceURI").asText());
		assertNotEquals(first.get("handle").asLong(), second.get("handle").asLong());
	}

	@Test
	public void retrieveCurrentDataGivesInsertedValue() throws Exception {
		insert("/current/a", 12.5);
		assertEquals(12.5, current("admin", "/current/a").get("value").asDouble(), 0);
	}

	@Test
	public void writeCurrentDataSetsValueAndTime() throws Exception {
		insert("/write/a", 1);
		JsonNode written = mapper.readTree(call("admin", "writeCurrentData",
				"[{\"instanceURI\":\"/write/a\",\"value\":3.5}]")).get(0);
		JsonNode read = current("admin", "/write/a");
		assertEquals(3.5, read.get("value").asDouble(), 0);
		// Equal timestamps show that the time returned by the write is the time stored with the
		// value.
		assertEquals(written.get("timestamp").asLong(), read.get("timestamp").asLong());
	}

	@Test
	public void updateKeepsHandleAndSetsValue() throws Exception {
		long handle = insert("/update/a", 1).get("handle").asLong();
		JsonNode updated = mapper.readTree(call("admin", "update",
				"[{\"instanceURI\":\"/update/a\",\"value\":7}]")).get(0);
		assertEquals(handle, updated.get("handle").asLong());
		assertEquals(7, current("admin", "/update/a").get("value").asDouble(), 0);
	}

	@Test
	public void deleteRemovesPoint() throws Exception {
		long handle = insert("/delete/a", 1).get("handle").asLong();
		// A delete request is a single object holding an array of URIs, not an array of requests.
		// Deleting the same point a second time gives fault "-2".
		JsonNode deleted = mapper.readTree(call("admin", "delete", "{\"instanceURI\":[\"/delete/a\"]}")).get(0);
		assertEquals(handle, deleted.get("handle").asLong());
		assertFault("IllegalArgumentException", () -> current("admin", "/delete/a"));
		assertFault("-2", () -> call("admin", "delete", "{\"instanceURI\":[\"/delete/a\"]}"));
	}

	@Test
	public void queryGivesOnlyMatchingPoints() throws Exception {
		long handle = insert("/query/a/flow", 1).get("handle").asLong();
		insert("/query/b/flow", 1);
		JsonNode found = mapper.readTree(call("reader", "query", "{\"instanceURI\":\"/query/a/.*\"}"));
		assertEquals(1, found.size());
		assertEquals(handle, found.get(0).get("handle").asLong());
		// The unbalanced "(" cannot be compiled as a regular expression, so the query answers with
		// fault "-2".
		assertFault("-2", () -> call("reader", "query", "{\"instanceURI\":\"/query/(\"}"));
	}

	@Test
	public void writeHistoricalDataGivesTimesWritten() throws Exception {
		JsonNode written = mapper.readTree(call("admin", "writeHistoricalData",
				"[{\"instanceURI\":\"/history/w\",\"timestamp\":1000,\"value\":1}]")).get(0);
		assertEquals("/history/w", written.get("instanceURI").asText());
		assertEquals(1000, written.get("timestamp").asLong());
	}

	@Test
	public void retrieveHistoricalGivesSamplesInRangeInTimeOrder() throws Exception {
		// Written out of time order. A range from 1500 to 3000 must return the samples at 2000 and
		// 3000 in that order and leave out the one at 1000.
		call("admin", "writeHistoricalData", "[{\"instanceURI\":\"/history/a\",\"timestamp\":3000,\"value\":3},"
				+ "{\"instanceURI\":\"/history/a\",\"timestamp\":1000,\"value\":1},"
				+ "{\"instanceURI\":\"/history/a\",\"timestamp\":2000,\"value\":2}]");
		JsonNode samples = mapper.readTree(call("reader", "retrieveHistorical",
				"[{\"instanceURI\":\"/history/a\",\"startTime\":1500,\"endTime\":3000}]"));
		assertEquals(2, samples.size());
		assertEquals(2000, samples.get(0).get("timestamp").asLong());
		assertEquals(3, samples.get(1).get("value").asDouble(), 0);
	}

	@Test
	public void errorsComeBackAsFaults() throws Exception {
		insert("/errors/a", 1);
		assertFault("-2", () -> insert("/errors/a", 1));
		// Truncated JSON cannot be parsed, so the fault code is the class name IOException.
		assertFault("IOException", () -> call("admin", "retrieveCurrentData", "[{\"instanceURI\":"));
		assertFault("IOException", () -> call("admin", "insert", "[{\"instanceURI\":"));
		assertFault("IllegalArgumentException", () -> current("admin", "/errors/unknown"));
	}

	@Test
	public void onlyAllowedGroupsGetThrough() throws Exception {
		insert("/auth/a", 1);
		assertEquals(1, current("reader", "/auth/a").get("value").asDouble(), 0);
		assertFault("IllegalAccessException", () -> current("writer", "/auth/a"));
		assertFault("IllegalAccessException",
				() -> call("reader", "writeCurrentData", "[{\"instanceURI\":\"/auth/a\",\"value\":2}]"));
		// A reader may not insert, and that refusal comes back with error code "-1" rather than as
		// an exception name.
		assertFault("-1", () -> call("reader", "insert", "[{\"instanceURI\":\"/auth/b\",\"value\":1}]"));
		assertFault("-1", () -> call("reader", "reader-secret", "admin", "insert", "[{\"instanceURI\":\"/auth/b\"}]"));
		// A wrong password is rejected before the operation runs, with fault code
		// Server.Unauthenticated.
		assertFault("Server.Unauthenticated", () -> call("admin", "x", "admin", "insert", "[{\"instanceURI\":\"/auth/b\"}]"));
	}
}
