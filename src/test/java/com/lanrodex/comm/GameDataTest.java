/*
 * Checks how GameOrderInfo parses an order JSON sent by the scripts and generates order ids, and
 * how Utils converts between strings and JSONObject.
 */
package com.lanrodex.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scripts' orders and the JSON helpers. */
@RunWith(RobolectricTestRunner.class)
public class GameDataTest {
	@Test
	public void fullOrderIsParsed() {
		GameOrderInfo order = GameOrderInfo.parse("{\"productType\":2,\"productPrice\":30,\"productName\":\"card\","
				+ "\"productId\":\"p2\",\"productDesc\":\"month\",\"serverId\":\"s1\",\"uid\":\"u1\",\"roleId\":\"r1\","
				+ "\"roleName\":\"hero\",\"guidName\":\"g\",\"roleLevel\":12,\"roleBalance\":99,\"vip\":3}");

		// Numeric JSON fields come back in different forms: productType as a string, the price as
		// a float, and the rest as ints; guidName is read through getGuideName.
		assertEquals("2", order.getProductType());
		assertEquals(30f, order.getPrice(), 0f);
		assertEquals("g", order.getGuideName());
		assertEquals(99, order.getRoleBalance());
		assertEquals(3, order.getVipLevel());
		// The extra info joins serverId, productType and the given uid with underscores: s1, 2 and
		// u9 give s1_2_u9.
		assertEquals("s1_2_u9", order.getExtInfo("u9"));
	}

	@Test
	public void orderMissingAKeyIsNotParsed() {
		// Several required keys are absent, so parse returns null rather than a partly filled
		// order.
		assertNull(GameOrderInfo.parse("{\"productType\":1,\"productPrice\":6,\"serverId\":\"s1\",\"vip\":2}"));
	}

	@Test
	public void orderIdIs32CharactersFromItsAlphabet() {
		String id = new GameOrderInfo().getOrderId();
		assertTrue(id, id.matches("[a-zA-Z0-9]{32}"));
		// Each new order draws its own id, so two instances must differ.
		assertNotEquals(id, new GameOrderInfo().getOrderId());
	}

	@Test
	public void jsonHelpers() throws Exception {
		assertEquals(1, Utils.string2Json("{\"a\":1}").getInt("a"));
		// Malformed text yields an empty object instead of throwing.
		assertEquals(0, Utils.string2Json("{bad").length());
		assertEquals("{\"k\":\"v\"}", Utils.json2String(new JSONObject().put("k", "v")));
	}
}
