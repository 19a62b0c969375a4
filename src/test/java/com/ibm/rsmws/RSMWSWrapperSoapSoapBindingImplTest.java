package com.ibm.rsmws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ibm.frameworks.industrial.userlookup.SiscoUserLookupCache;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tests the eight operations and their authorization through the service.
 */
public class RSMWSWrapperSoapSoapBindingImplTest {

	private static final ObjectMapper mapper = new ObjectMapper();
	private final RSMWSWrapperSoapSoapBindingImpl service = new RSMWSWrapperSoapSoapBindingImpl();

	@BeforeClass
	public static void saveGroups() {
		saveGroups("admin", "cn=RSMAdministrators,ou=groups,o=example");
		saveGroups("reader", "CN=rsmreaders,OU=groups,O=example");
		saveGroups("guest", "cn=Guests,ou=groups,o=example");
	}

	private static void saveGroups(String user, String group) {
		SiscoUserLookupCache.getDefault().saveLdapEntry(user, new ArrayList<>(Arrays.asList(group)));
	}

	private JsonNode insert(String uri, double value) throws Exception {
		String json = service.insert("admin", null, "[{\"instanceURI\":\"" + uri + "\",\"value\":" + value + "}]");
		return mapper.readTree(json).get(0);
	}

	private JsonNode current(String user, String uri) throws Exception {
		return mapper.readTree(service.retrieveCurrentData(user, null, "[{\"instanceURI\":\"" + uri + "\"}]")).get(0);
	}

	private static void assertFault(String errorCode, Call call) throws Exception {
		try {
			call.run();
			fail("expected RSMFault " + errorCode);
		} catch (RSMFault e) {
			assertEquals(errorCode, e.getFaultCode().getLocalPart());
		}
	}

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
		JsonNode written = mapper.readTree(service.writeCurrentData("admin", null,
				"[{\"instanceURI\":\"/write/a\",\"value\":3.5}]")).get(0);
		JsonNode read = current("admin", "/write/a");
		assertEquals(3.5, read.get("value").asDouble(), 0);
		assertEquals(written.get("timestamp").asLong(), read.get("timestamp").asLong());
	}

	@Test
	public void updateKeepsHandleAndSetsValue() throws Exception {
		long handle = insert("/update/a", 1).get("handle").asLong();
		JsonNode updated = mapper.readTree(service.update("admin", null,
				"[{\"instanceURI\":\"/update/a\",\"value\":7}]")).get(0);
		assertEquals(handle, updated.get("handle").asLong());
		assertEquals(7, current("admin", "/update/a").get("value").asDouble(), 0);
	}

	@Test
	public void deleteRemovesPoint() throws Exception {
		long handle = insert("/delete/a", 1).get("handle").asLong();
		JsonNode deleted = mapper.readTree(service.delete("admin", null, "{\"instanceURI\":[\"/delete/a\"]}")).get(0);
		assertEquals(handle, deleted.get("handle").asLong());
		assertFault("IllegalArgumentException", () -> current("admin", "/delete/a"));
		assertFault("-2", () -> service.delete("admin", null, "{\"instanceURI\":[\"/delete/a\"]}"));
	}

	@Test
	public void queryGivesOnlyMatchingPoints() throws Exception {
		long handle = insert("/query/a/flow", 1).get("handle").asLong();
		insert("/query/b/flow", 1);
		JsonNode found = mapper.readTree(service.query("reader", null, "{\"instanceURI\":\"/query/a/.*\"}"));
		assertEquals(1, found.size());
		assertEquals(handle, found.get(0).get("handle").asLong());
		assertFault("-2", () -> service.query("reader", null, "{\"instanceURI\":\"/query/(\"}"));
	}

	@Test
	public void writeHistoricalDataGivesTimesWritten() throws Exception {
		JsonNode written = mapper.readTree(service.writeHistoricalData("admin", null,
				"[{\"instanceURI\":\"/history/w\",\"timestamp\":1000,\"value\":1}]")).get(0);
		assertEquals("/history/w", written.get("instanceURI").asText());
		assertEquals(1000, written.get("timestamp").asLong());
	}

	@Test
	public void retrieveHistoricalGivesSamplesInRangeInTimeOrder() throws Exception {
		service.writeHistoricalData("admin", null, "[{\"instanceURI\":\"/history/a\",\"timestamp\":3000,\"value\":3},"
				+ "{\"instanceURI\":\"/history/a\",\"timestamp\":1000,\"value\":1},"
				+ "{\"instanceURI\":\"/history/a\",\"timestamp\":2000,\"value\":2}]");
		JsonNode samples = mapper.readTree(service.retrieveHistorical("reader", null,
				"[{\"instanceURI\":\"/history/a\",\"startTime\":1500,\"endTime\":3000}]"));
		assertEquals(2, samples.size());
		assertEquals(2000, samples.get(0).get("timestamp").asLong());
		assertEquals(3, samples.get(1).get("value").asDouble(), 0);
	}

	@Test
	public void errorsComeBackAsFaults() throws Exception {
		insert("/errors/a", 1);
		assertFault("-2", () -> insert("/errors/a", 1));
		assertFault("IOException", () -> service.retrieveCurrentData("admin", null, "[{\"instanceURI\":"));
		assertFault("IllegalArgumentException", () -> current("admin", "/errors/unknown"));
	}

	@Test
	public void onlyAllowedGroupsGetThrough() throws Exception {
		insert("/auth/a", 1);
		assertEquals(1, current("reader", "/auth/a").get("value").asDouble(), 0);
		assertFault("IllegalAccessException", () -> current("guest", "/auth/a"));
		assertFault("IllegalAccessException",
				() -> service.writeCurrentData("reader", null, "[{\"instanceURI\":\"/auth/a\",\"value\":2}]"));
		assertFault("-1", () -> service.insert("reader", null, "[{\"instanceURI\":\"/auth/b\",\"value\":1}]"));
	}
}
