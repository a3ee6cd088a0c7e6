/*
 * Drives the alarm actions (notes, acknowledge, properties, clear and delete) through
 * /fault/alarm.do and checks both the pages and the Alert rows behind them. The fixture gives each
 * test its own alert entity, all on the same device, so the tests do not depend on each other's
 * order. It signs in as root once for the whole class, and that user is the owner and note author
 * the tests expect.
 */
package com.adventnet.me.opmanager.webclient.fault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.adventnet.me.opmanager.webclient.WebClientTestCase;
import com.adventnet.nms.util.NmsUtil;

public class AlarmTest extends WebClientTestCase {

	@BeforeClass
	public static void alarms() throws Exception {
		String[] names = {"alarmtest-note", "alarmtest-ack1", "alarmtest-ack2", "alarmtest-props", "alarmtest-clear"};
		for (int i = 0; i < names.length; i++) {
			// Every alert starts with severity 1 and no owner; the properties page is expected to
			// name severity 1 Critical.
			sql("INSERT INTO Alert (entity, source, category, severity, message, createTime, modTime) VALUES (?, 'alarmtest-dev', 'Server', 1, 'CPU high', 0, 0)", names[i]);
		}
		sql("INSERT INTO Event (entity, source, severity, text, time) VALUES ('alarmtest-props', 'alarmtest-dev', 1, 'CPU above 90%', 0)");
		signIn("root", "public");
	}

	private static String alarm(String params) throws Exception {
		return get("/fault/alarm.do?" + params);
	}

	private static String owner(String entity) throws Exception {
		return NmsUtil.relapi.selectOne("SELECT owner FROM Alert WHERE entity = ?", entity).getProperty("owner");
	}

	@Test
	public void aNoteIsListedWithItsAuthor() throws Exception {
		String page = post("/fault/alarm.do", "method", "addNote", "entity", "alarmtest-note", "addNote", "1", "notes", "fan <replaced>");
		assertTrue(page.contains("The note was added"));
		// The note text is expected to be HTML-escaped and listed under the signed-in user's name.
		assertTrue(page.contains("root (") && page.contains("fan &lt;replaced&gt;"));
	}

	@Test
	public void acknowledgeSetsTheOwnersOnceAndUnacknowledgeClearsThem() throws Exception {
		assertTrue(alarm("method=ackUnAckAlarm&selectedEntity=alarmtest-ack1,alarmtest-ack2&action=true").contains("The alarm was acknowledged"));
		assertEquals("root", owner("alarmtest-ack1"));
		assertEquals("root", owner("alarmtest-ack2"));
		// Repeating the acknowledgement on the same two alerts is answered as already acknowledged
		// rather than done again.
		assertTrue(alarm("method=ackUnAckAlarm&selectedEntity=alarmtest-ack1,alarmtest-ack2&action=true").contains("already acknowledged"));
		assertTrue(alarm("method=ackUnAckAlarm&selectedEntity=alarmtest-ack1&action=false").contains("The alarm was unacknowledged"));
		assertNull(owner("alarmtest-ack1"));
	}

	@Test
	public void thePropertiesShowTheSeverityNameTheEventsAndTheOperationsOffered() throws Exception {
		String page = alarm("method=alarmProperties&entity=alarmtest-props");
		assertTrue(page.contains("<td>Critical</td>"));
		assertTrue(page.contains("<td>CPU above 90%</td>"));
		// Without an operation only the Ack link is offered; after operation=Ack only the UnAck
		// link is.
		assertTrue(page.contains("operation=Ack\">") && !page.contains("operation=UnAck\">"));
		page = alarm("method=alarmProperties&entity=alarmtest-props&operation=Ack");
		assertTrue(page.contains("operation=UnAck\">") && !page.contains("operation=Ack\">"));
	}

	@Test
	public void clearSetsTheClearSeverityAndDeleteRemovesTheAlarm() throws Exception {
		String page = alarm("method=alarmProperties&entity=alarmtest-clear&operation=Clear");
		assertTrue(page.contains("The alarm was cleared") && !page.contains("operation=Clear"));
		// Clearing is expected to store severity 5 in the alert row.
		assertEquals("5", NmsUtil.relapi.selectOne("SELECT severity FROM Alert WHERE entity = 'alarmtest-clear'").getProperty("severity"));
		page = alarm("method=alarmProperties&entity=alarmtest-clear&operation=Delete");
		assertTrue(page.contains("The alarm was deleted"));
		// After deletion the page has no property rows left.
		assertFalse(page.contains("class=\"prop\""));
		assertNull(NmsUtil.relapi.selectOne("SELECT 1 FROM Alert WHERE entity = 'alarmtest-clear'"));
	}

	@Test
	public void aRequestWithoutEntityGetsTheErrorView() throws Exception {
		// With no entity the action answers with the generic message view.
		assertTrue(alarm("method=addNote&notes=x&addNote=1").contains("<title>Message</title>"));
	}
}
