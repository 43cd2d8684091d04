/*
 * Stand-in for the mall server: a small HTTP server on loopback that answers the app's requests
 * ({"request": NAME, "param": {...}} posted as JSON) from stubs/data/mall-data.json, as
 * {"code": 1000, "result": ...}, and serves a plain picture for every picture name.
 * Sign-in is a stand-in too: a known phone and password get a token that the per-user requests
 * take. Start it alone, on port 8273 or the one given, with: mvn -q test-compile && mvn -q exec:java
 * -Dexec.classpathScope=test -Dexec.mainClass=com.mx.store8273.stub.MallServer [-Dexec.args=PORT]
 */
package com.mx.store8273.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class MallServer {

	static final int GOODS_PAGE = 4;
	static final int SHOP_PAGE = 8;

	private final HttpServer server;
	private final JsonObject data;
	private final long startedAt = System.currentTimeMillis();
	private final Map<String, JsonObject> usersByToken = new ConcurrentHashMap<>();
	private final Gson gson = new Gson();
	/** Prints each request's name and answer. */
	public volatile boolean log = false;

	public MallServer(int port) throws IOException {
		try (InputStream in = MallServer.class.getResourceAsStream("/mall-data.json")) {
			data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The address to point the app's AppConfig.serverUrl at. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		MallServer server = new MallServer(args.length > 0 ? Integer.parseInt(args[0]) : 8273);
		server.log = true;
		System.out.println("mall server stand-in at " + server.url());
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] body;
		String type = "application/json; charset=utf-8";
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/pic/")) {
			body = picture(path);
			type = "image/png";
		} else {
			JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
			JsonObject param = request.has("param") ? request.getAsJsonObject("param") : new JsonObject();
			Map<String, Object> answer;
			synchronized (this) {
				answer = answer(request.get("request").getAsString(), param);
			}
			body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
			if (log) {
				System.out.println(request.get("request").getAsString() + " -> " + gson.toJson(answer));
			}
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	Map<String, Object> answer(String name, JsonObject param) {
		JsonObject user = param.has("token") ? usersByToken.get(param.get("token").getAsString()) : null;
		switch (name) {
		case "LOGIN":
			for (JsonElement each : data.getAsJsonArray("users")) {
				JsonObject known = each.getAsJsonObject();
				if (known.get("phone").getAsString().equals(text(param, "phone"))
						&& known.get("password").getAsString().equals(text(param, "password"))) {
					String token = UUID.randomUUID().toString();
					usersByToken.put(token, known);
					return ok(Map.of("token", token, "phone", text(param, "phone")));
				}
			}
			return refused(1002, "wrong phone or password");
		case "MALLSERVICE":
			return ok(data.get("service"));
		case "SHOPLIST":
			return ok(page(shops(), "uid", text(param, "uid"), SHOP_PAGE));
		case "BUYEARLY":
			return ok(buyEarly(param.has("limit") ? Integer.parseInt(text(param, "limit")) : Integer.MAX_VALUE));
		case "MALLTYPE":
			return ok(withPictures(data.getAsJsonArray("types"), "img"));
		case "TYPETWO":
			for (JsonElement type : data.getAsJsonArray("types")) {
				if (type.getAsJsonObject().get("id").getAsString().equals(text(param, "id"))) {
					return ok(withPictures(type.getAsJsonObject().getAsJsonArray("children"), "img"));
				}
			}
			return ok(new ArrayList<>());
		case "GOODS":
			return ok(page(goods(null, null), "id", text(param, "id"), GOODS_PAGE));
		case "NEWGOOD":
			return ok(page(goods(text(param, "uid"), "new"), "id", text(param, "id"), GOODS_PAGE));
		case "GLIST":
			return ok(page(goods(text(param, "uid"), null), "id", text(param, "id"), GOODS_PAGE));
		case "WEEK":
			List<JsonObject> week = goods(text(param, "uid"), "week");
			return ok(week.subList(0, Math.min(3, week.size())));
		case "STORETYPE":
			return ok(storeTypes(text(param, "uid")));
		case "STOREINFO":
			return ok(storeInfo(text(param, "uid"), user));
		case "SHOPPINGCAR":
			return user == null ? refused(1003, "please log in") : ok(cart(user));
		case "ORDERSTATUS":
			return user == null ? refused(1003, "please log in") : ok(orderCounts(user));
		case "AFAV":
		case "FAVDEL":
			if (user == null) {
				return refused(1003, "please log in");
			}
			JsonArray favorites = user.getAsJsonArray("favorites");
			favorites.remove(param.get("oid"));
			if (name.equals("AFAV")) {
				favorites.add(param.get("oid"));
			}
			return ok(Map.of("collect", name.equals("AFAV") ? "Y" : "N"));
		default:
			return refused(1001, "unknown request " + name);
		}
	}

	private static Map<String, Object> ok(Object result) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("code", 1000);
		answer.put("result", result);
		return answer;
	}

	private static Map<String, Object> refused(int code, String message) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("code", code);
		answer.put("msg", message);
		return answer;
	}

	private static String text(JsonObject param, String key) {
		return param.has(key) && !param.get(key).isJsonNull() ? param.get(key).getAsString() : "";
	}

	private String pictureUrl(String name) {
		return url() + "pic/" + name + ".png";
	}

	/** Copies of the entries with their picture names made into addresses. */
	private List<JsonObject> withPictures(JsonArray entries, String... keys) {
		List<JsonObject> copies = new ArrayList<>();
		for (JsonElement entry : entries) {
			JsonObject copy = entry.getAsJsonObject().deepCopy();
			copy.remove("children");
			for (String key : keys) {
				if (copy.has(key)) {
					copy.addProperty(key, pictureUrl(copy.get(key).getAsString()));
				}
			}
			copies.add(copy);
		}
		return copies;
	}

	/** The entries after the one whose key is after ("" or "0": from the first), one page of them. */
	private static List<JsonObject> page(List<JsonObject> entries, String key, String after, int size) {
		int from = 0;
		if (!after.isEmpty() && !after.equals("0")) {
			from = entries.size();
			for (int i = 0; i < entries.size(); i++) {
				if (entries.get(i).get(key).getAsString().equals(after)) {
					from = i + 1;
				}
			}
		}
		return new ArrayList<>(entries.subList(from, Math.min(entries.size(), from + size)));
	}

	/** The goods, of one store when uid is given, with flag set when flag is given. */
	private List<JsonObject> goods(String uid, String flag) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject goods : withPictures(data.getAsJsonArray("goods"), "picture")) {
			if ((uid == null || goods.get("uid").getAsString().equals(uid))
					&& (flag == null || goods.get(flag).getAsBoolean())) {
				found.add(goods);
			}
		}
		return found;
	}

	private JsonObject goodsById(String id) {
		for (JsonObject goods : goods(null, null)) {
			if (goods.get("id").getAsString().equals(id)) {
				return goods;
			}
		}
		return null;
	}

	private List<JsonObject> shops() {
		List<JsonObject> shops = withPictures(data.getAsJsonArray("shops"), "pic", "brand");
		for (JsonObject shop : shops) {
			JsonArray threeGood = new JsonArray();
			for (JsonObject goods : goods(shop.get("uid").getAsString(), null)) {
				if (threeGood.size() < 3) {
					JsonObject picture = new JsonObject();
					picture.add("picture", goods.get("picture"));
					threeGood.add(picture);
				}
			}
			shop.add("threegood", threeGood);
		}
		return shops;
	}

	private List<JsonObject> buyEarly(int limit) {
		List<JsonObject> items = new ArrayList<>();
		long spent = (System.currentTimeMillis() - startedAt) / 1000;
		for (JsonObject item : withPictures(data.getAsJsonArray("buyearly"), "picture")) {
			long remain = item.get("endsInSeconds").getAsLong() - spent;
			if (remain > 0 && items.size() < limit) {
				item.remove("endsInSeconds");
				item.addProperty("remain", remain);
				items.add(item);
			}
		}
		return items;
	}

	private List<JsonObject> storeTypes(String uid) {
		List<JsonObject> types = new ArrayList<>();
		List<String> seen = new ArrayList<>();
		for (JsonObject goods : goods(uid, null)) {
			String id = goods.get("type").getAsString();
			for (JsonElement type : data.getAsJsonArray("types")) {
				for (JsonObject child : withPictures(type.getAsJsonObject().getAsJsonArray("children"), "img")) {
					if (child.get("id").getAsString().equals(id) && !seen.contains(id)) {
						seen.add(id);
						child.add("picture", child.remove("img"));
						types.add(child);
					}
				}
			}
		}
		return types;
	}

	private Map<String, Object> storeInfo(String uid, JsonObject user) {
		for (JsonObject shop : shops()) {
			if (!shop.get("uid").getAsString().equals(uid)) {
				continue;
			}
			Map<String, Object> info = gson.fromJson(shop, Map.class);
			int fans = 0;
			for (JsonElement each : data.getAsJsonArray("users")) {
				fans += each.getAsJsonObject().getAsJsonArray("favorites").contains(shop.get("uid")) ? 1 : 0;
			}
			int discount = 0;
			for (JsonObject goods : goods(uid, null)) {
				discount += Float.parseFloat(goods.get("dprice").getAsString()) != 0 ? 1 : 0;
			}
			info.put("fans", String.valueOf(fans));
			info.put("goods", String.valueOf(goods(uid, null).size()));
			info.put("newIn", String.valueOf(goods(uid, "new").size()));
			info.put("discount", String.valueOf(discount));
			info.put("news", String.valueOf(shop.get("news").getAsInt()));
			info.put("collect", user != null && user.getAsJsonArray("favorites").contains(shop.get("uid")) ? "Y" : "N");
			return info;
		}
		return null;
	}

	private List<JsonObject> cart(JsonObject user) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement each : user.getAsJsonArray("cart")) {
			JsonObject goods = goodsById(each.getAsJsonObject().get("id").getAsString());
			String dprice = goods.get("dprice").getAsString();
			JsonObject row = new JsonObject();
			row.add("id", goods.get("id"));
			row.add("name", goods.get("name"));
			row.add("picture", goods.get("picture"));
			row.addProperty("price", Float.parseFloat(dprice) != 0 ? dprice : goods.get("price").getAsString());
			row.add("num", each.getAsJsonObject().get("num"));
			row.add("balance", goods.get("balance"));
			row.add("integral", goods.get("integral"));
			rows.add(row);
		}
		return rows;
	}

	private static Map<String, String> orderCounts(JsonObject user) {
		String[] names = { "unpay", "wait", "road", "evaluate", "refund" };
		int[] counts = new int[names.length];
		for (JsonElement order : user.getAsJsonArray("orders")) {
			counts[Integer.parseInt(order.getAsJsonObject().get("status").getAsString()) - 1]++;
		}
		Map<String, String> result = new LinkedHashMap<>();
		for (int i = 0; i < names.length; i++) {
			result.put(names[i], String.valueOf(counts[i]));
		}
		return result;
	}

	/** A plain square in a colour made from the picture's name. */
	private static byte[] picture(String path) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int colour = 0x404040 | (path.hashCode() & 0xbfbfbf);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				image.setRGB(x, y, colour);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
