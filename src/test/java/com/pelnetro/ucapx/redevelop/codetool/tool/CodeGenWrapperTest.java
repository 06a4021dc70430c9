/*
 * Sets up one app whose module holds a master form cg_order and a sub form cg_order_line, linked
 * through the sub form's main_unid item. The class setup runs CodeGenWrapper once and compiles the
 * generated sources into the test classes directory. The tests then check the produced Java, JSP,
 * mapping and verb files and the generated-state flags. They also post JSON through CommonAction
 * so the compiled action writes real tables. Failure paths are exercised by renaming WEB-INF files
 * away and restoring them in finally blocks. Static fields carry ids, folders and the item map
 * from setup to every test.
 */
package com.pelnetro.ucapx.redevelop.codetool.tool;

import static org.junit.Assert.*;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucap.util.FileOperate;
import com.pelnetro.ucap.util.PropertyBase;
import com.pelnetro.ucapx.DataRows;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FieldProperty;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FormMapping;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FormMappingFactory;
import com.pelnetro.ucapx.redevelop.codetool.module.ModuleFormUiManager;
import com.pelnetro.ucapx.redevelop.codetool.util.FormPageTemplate;
import com.pelnetro.ucapx.redevelop.codetool.util.GeneratorUtil;
import com.pelnetro.ucapx.redevelop.web.action.CommonAction;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.tools.ToolProvider;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/** A module with a master form and a sub form: its tree, the generation, and the generated code compiled and run. */
public class CodeGenWrapperTest {

	/**
	 * Holds the generated src and web folders for the whole class; JUnit removes it after the last
	 * test.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Its first segment, ucapxgen, names the directory that dropTables deletes from the classes
	 * folder.
	 */
	static final String PKG = "ucapxgen.cg";
	/**
	 * Fresh ids keep these rows apart from rows other tests add to the shared database.
	 */
	static String app = DataRows.unid(), module = DataRows.unid(), master = DataRows.unid(), sub = DataRows.unid();
	static String webInf = EnvironmentUtil.getInstance().getWebInfPath();
	/**
	 * The module tree as it stood before generation, for comparison with the tree afterwards.
	 */
	static JSONArray treeBefore;
	/**
	 * The master form's item map, passed through options to every CodeGenWrapper call in the
	 * class.
	 */
	static JSONObject map = new JSONObject();
	static File src, web, classes;

	@BeforeClass
	public static void generateAndCompile() throws Exception {
		DataRows.row("ucap_app", app, "代码生成", "cgapp", null, null);
		DataRows.row("ucap_managers", module, "订单模块", "order", app);
		// masterKey and lineKey are the items doc_unid and line_unid, the tables' primary keys,
		// and each is given to its form row. fk is the sub form's main_unid item, which the
		// ucap_form_foreign row ties from sub to master.
		String masterKey = DataRows.unid(), lineKey = DataRows.unid(), fk = DataRows.unid();
		DataRows.row("ucap_form", master, "cg_order", "订单", module, app, null, masterKey, null, null, null);
		DataRows.row("ucap_form", sub, "cg_order_line", "订单明细", module, app, null, lineKey, null, null, null);
		// Only amount, the one int column, uses item type 02; every other item uses 01.
		item(masterKey, master, "doc_unid", "01", 1);
		item(DataRows.unid(), master, "title", "01", 2);
		item(DataRows.unid(), master, "amount", "02", 3);
		item(lineKey, sub, "line_unid", "01", 1);
		item(fk, sub, "main_unid", "01", 2);
		item(DataRows.unid(), sub, "line_name", "01", 3);
		DataRows.row("ucap_form_foreign", DataRows.unid(), master, sub, fk);
		// The tables the compiled action writes to in generatedActionSavesThePagesForms.
		Rows.update("create table cg_order (doc_unid varchar(32) primary key, title varchar(100), amount int)");
		Rows.update("create table cg_order_line (line_unid varchar(32) primary key, main_unid varchar(32), line_name varchar(100))");
		// Each form's page sits at html/<app>/<form id>.html. Its inputbox fields are what the
		// generated JSP turns into fuApi.getHtml calls.
		String html = EnvironmentUtil.getInstance().getAppPath() + "html/" + app + "/";
		FileOperate.writeStringToFile(html + master + ".html", "<p>title <input class=\"inputbox\" name=\"title\"/></p>", "UTF-8");
		FileOperate.writeStringToFile(html + sub + ".html", "<input class=\"inputbox\" name=\"line_name\"/>", "UTF-8");

		// Captured before execute, so the first test can check the not-yet-generated tree.
		treeBefore = new ModuleFormUiManager().getJSONArry(module);
		src = tmp.newFolder("src");
		web = tmp.newFolder("web", "order");
		// the master's class and property names given, the sub form's taken from the form
		map.put("formUnid", master);
		map.put("tableName", "cg_order");
		map.put("className", "CgBill");
		map.put("columnNames", "doc_unid,title,amount");
		// Property names pair with columnNames by position, so title becomes subject, and the JSP
		// calls getSubject.
		map.put("propertyNames", "docUnid,subject,amount");
		assertTrue(new CodeGenWrapper().execute(module, "", options(map)));

		// compiled where the test's own classes are, so that BeanConverter's Class.forName finds them
		classes = new File(CodeGenWrapperTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		// Uses surefire's test class path when present, else java.class.path, so the generated
		// code compiles against the platform classes.
		List<String> args = new ArrayList<String>();
		Collections.addAll(args, "-encoding", "GBK", "-nowarn", "-d", classes.getPath(), "-cp",
				System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")));
		args.addAll(Files.walk(src.toPath()).filter(p -> p.toString().endsWith(".java")).map(Path::toString)
				.collect(Collectors.toList()));
		// A nonzero compiler result fails setup, and with it every test in the class.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
	}

	@AfterClass
	public static void dropTables() throws Exception {
		// Using if exists lets cleanup run even when setup failed before creating the tables.
		Rows.update("drop table if exists cg_order");
		Rows.update("drop table if exists cg_order_line");
		// classes stays null if setup failed before compiling. Otherwise the ucapxgen tree is
		// deleted deepest path first, because File.delete cannot remove a directory that still has
		// entries.
		if (classes != null && new File(classes, "ucapxgen").exists()) {
			Files.walk(new File(classes, "ucapxgen").toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile)
					.forEach(File::delete);
		}
	}

	@Test
	public void generatesTheModulesFilesAndMarksItGenerated() throws Exception {
		// Before generation, the first node is the master form, with both form ids in newIds and
		// the sub form as its first child.
		JSONObject first = treeBefore.getJSONObject(0);
		assertEquals("订单", first.getString("text"));
		assertEquals(master + "," + sub, first.getString("newIds"));
		assertEquals(sub, first.getJSONArray("children").getJSONObject(0).getString("id"));

		String pkg = src + "/ucapxgen/cg/";
		for (String name : new String[] {"CgBill", "CgBillDAO", "CgBillManager", "CgBillGetter", "CgBillAction",
				"CgOrderLine", "CgOrderLineDAO", "CgOrderLineManager", "CgOrderLineGetter"}) {
			assertTrue(name, new File(pkg + name + ".java").exists());
		}
		// Only the master gets an Action. Sub form entries therefore reach the database through
		// the master's action, as post shows.
		assertFalse(new File(pkg + "CgOrderLineAction.java").exists());
		for (String name : new String[] {"order/view.jsp", "order/form.jsp", "common.jsp", "order/js/viewImp.js",
				"order/style"}) {
			assertTrue(name, new File(web.getParentFile(), name).exists());
		}
		// The form JSP goes into the app's own cgapp/jsp folder, named after the table, not into
		// webRoot.
		String jsp = new String(Files.readAllBytes(new File(EnvironmentUtil.getInstance().getAppPath()
				+ "cgapp/jsp/cg_order.jsp").toPath()), "UTF-8");
		assertTrue(jsp, jsp.startsWith("<%@ page contentType=\"text/html;charset=UTF-8\" import=\"ucapxgen.cg.CgBill,"));
		assertTrue(jsp, jsp.endsWith("<p>title <%=fuApi.getHtml(form,\"title\",cgBill.getSubject())%></p>\n"));
		assertTrue(new File(webInf, "mapping/cg_order.xml").exists());
		assertTrue(new File(webInf, "mapping/cg_order_line.xml").exists());
		// Only the master bean name cgBill is registered as a verb; post relies on that key to
		// reach CgBillAction.
		PropertyBase verbs = PropertyBase.getInstance(webInf + "/redevelopverbs_cgapp.properties");
		assertEquals(PKG + ".CgBillAction", verbs.getValue("cgBill"));
		assertNull(verbs.getValue("cgOrderLine"));

		// After generation, the module counts as generated and its default source package is PKG.
		// The form check names the generated forms among the given ids, and gives an empty string
		// for an empty list or an unknown id.
		assertTrue(GeneratorUtil.generatorValidate(module));
		assertEquals(PKG, GeneratorUtil.getDefaultModuleSrc(module));
		assertEquals("订单,订单明细", GeneratorUtil.generatorFormValidate(module, sub + "," + master));
		assertEquals("", GeneratorUtil.generatorFormValidate(module, ""));
		assertEquals("", GeneratorUtil.generatorFormValidate(module, "X" + master));
		JSONObject after = new ModuleFormUiManager().getJSONArry(module).getJSONObject(0);
		// The tree now marks the master as generated and lists both form ids under oldIds.
		assertEquals("订单<FONT color=\"red\">(已生成)</Font>", after.getString("text"));
		assertEquals(master + "," + sub, after.getString("oldIds"));
		JSONObject modules = JSONObject.fromObject(new ModuleFormUiManager().getModuleList(app));
		assertEquals("order", modules.getJSONArray("moduleList").getJSONObject(0).getString("nameEn"));
		assertTrue(modules.getJSONObject("status").getBoolean(module));

		// without a module: the first form's module and app
		File action = new File(pkg + "CgBillAction.java");
		// Deleting the action first proves that the second run writes it again.
		assertTrue(action.delete());
		assertTrue(new CodeGenWrapper().execute("", master, options(map)));
		assertTrue(action.exists());
	}

	/** Posts as the generated page does: the key is not among the items, it travels as docUnid ("" when new). */
	@Test
	public void generatedActionSavesThePagesForms() throws Exception {
		String ok = "{\"success\":true}";
		// An empty docUnid with flag 1 inserts. Two such saves give two rows, each with its own
		// 32-character key.
		assertEquals(ok, post(form(master, "", "1", "title", "x", "amount", "7")));
		assertEquals(ok, post(form(master, "", "1", "title", "x", "amount", "8")));
		// Ordered by amount, so key is the row saved with amount 7.
		List<String> keys = Rows.column("select doc_unid from cg_order where title='x' order by amount");
		assertEquals(2, keys.size());
		String key = keys.get(0);
		assertTrue(key.length() == 32 && keys.get(1).length() == 32 && !key.equals(keys.get(1)));

		// In one post, flag 2 updates the master by key, and flag 1 inserts a line whose main_unid
		// points at it.
		assertEquals(ok, post(form(master, key, "2", "title", "y", "amount", "9"),
				form(sub, "", "1", "main_unid", key, "line_name", "l1")));
		assertEquals("y", row("title", "cg_order", "doc_unid", key));
		String lineKey = row("line_unid", "cg_order_line", "main_unid", key);
		assertEquals(32, lineKey.length());
		// The line is now updated through its own key.
		assertEquals(ok, post(form(master, key, "2", "title", "z", "amount", "9"),
				form(sub, lineKey, "2", "main_unid", key, "line_name", "l2")));
		assertEquals("z", row("title", "cg_order", "doc_unid", key));
		assertEquals("l2", row("line_name", "cg_order_line", "line_unid", lineKey));

		// Flag 3 with no items deletes the master, and the checks below show the line pointing at
		// it is gone too.
		assertEquals(ok, post(form(master, key, "3")));
		assertNull(row("title", "cg_order", "doc_unid", key));
		assertNull(row("line_name", "cg_order_line", "main_unid", key));
	}

	/** A form without a primary key gets a manager; a module mapping that cannot be written fails the generation. */
	@Test
	public void noPrimaryKeyAndAnUnwritableMapping() throws Exception {
		FormMapping noKey = new FormMapping();
		noKey.setName(PKG + ".NoKey");
		noKey.setTable("cg_no_key");
		noKey.setPrimaries(new ArrayList<FieldProperty>());
		assertTrue(new ManagerGenerator().generate(noKey).contains("NoKeyManager"));
		// Replacing mapping.xml with a directory of the same name makes writing the module mapping
		// fail. The finally block removes the directory and renames the kept file back.
		File mapping = new File(webInf, "mapping.xml"), kept = new File(webInf, "mapping.xml.kept");
		assertTrue(mapping.renameTo(kept) && mapping.mkdir());
		try {
			// genMapping reports the write failure as false rather than throwing.
			assertFalse(new CodeGenWrapper().genMapping(null, Collections.singletonList(noKey), module, options(map)));
		} finally {
			mapping.delete();
			kept.renameTo(mapping);
		}
	}

	/** Each tab of a compose form gets its own form's page; a missing page or template is a failure that writes nothing. */
	@Test
	public void composeFormPagesAndMissingFiles() throws Exception {
		String compose = DataRows.unid();
		// A compose form over the master, with one tab that lists both forms, each with type 01.
		DataRows.row("ucap_composeform", compose, "订单组合", master, "01");
		DataRows.row("ucap_composeform_tab", DataRows.unid(), compose, "全部", master + "," + sub, "01,01", 1);
		File jsp = new File(EnvironmentUtil.getInstance().getAppPath() + "cgapp/jsp/");
		File masterJsp = new File(jsp, "cg_order.jsp"), lineJsp = new File(jsp, "cg_order_line.jsp");
		// Both JSPs are deleted first, so their presence afterwards proves parserForm wrote one
		// page per form in the tab.
		assertTrue(masterJsp.delete() && lineJsp.delete());
		FormMapping composeMapping = new FormMapping();
		composeMapping.setFormUnid(compose);
		new FormPageTemplate().parserForm(app, "cgapp", composeMapping, "03");
		assertTrue(text(masterJsp).contains("cgBill.getSubject()"));
		assertTrue(text(lineJsp).contains("cgOrderLine.getLineName()"));

		File html = new File(EnvironmentUtil.getInstance().getAppPath() + "html/" + app + "/" + master + ".html");
		File template = new File(webInf, "templates/redevelop/viewJsp.gn");
		File other = tmp.newFolder("other", "m");
		// With the master's page and the view template renamed away, generateShowFile must return
		// false.
		assertTrue(html.renameTo(new File(html + ".kept")) && template.renameTo(new File(template + ".kept")));
		try {
			assertFalse(GeneratorUtil.generateShowFile(app, Collections.singletonList(FormMappingFactory.produce("cg_order")),
					other.getPath(), "cgapp"));
			// view.jsp is not written, form.jsp still is, and the master's JSP keeps its earlier
			// content.
			assertFalse(new File(other, "view.jsp").exists());
			assertTrue(new File(other, "form.jsp").exists());
			assertTrue(text(masterJsp).contains("cgBill.getSubject()"));
		} finally {
			new File(html + ".kept").renameTo(html);
			new File(template + ".kept").renameTo(template);
		}
	}

	private static String text(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	/**
	 * Wraps one item map into the options CodeGenWrapper reads: package, source and web folders,
	 * module name and the itemMaps array.
	 */
	private static JSONObject options(JSONObject itemMap) {
		JSONObject json = new JSONObject();
		json.put("package", PKG);
		json.put("sourceFolder", src.getPath());
		json.put("webRoot", web.getPath());
		json.put("moduleName", "order");
		json.put("itemMaps", JSONArray.fromObject(new Object[] {itemMap}));
		return json;
	}

	/**
	 * Writes an item row for form with the given type and sort value; its second name is nameEn
	 * followed by 名.
	 */
	private static void item(String unid, String form, String nameEn, String type, int sort) {
		DataRows.row("ucap_item", unid, form, nameEn, nameEn + "名", type, "50", null, null, null, null, null, null, sort);
	}

	/**
	 * Returns the first value of column in the row whose keyColumn equals the quoted key. It
	 * returns null when no row matches, which the delete checks rely on.
	 */
	private static String row(String column, String table, String keyColumn, String key) {
		List<String> values = Rows.column("select " + column + " from " + table + " where " + keyColumn + "=" + Rows.q(key));
		return values.isEmpty() ? null : values.get(0);
	}

	/**
	 * Builds one form entry of a post; items must come as name, value pairs.
	 */
	private static JSONObject form(String formUnid, String docUnid, String flag, String... items) {
		JSONObject json = new JSONObject();
		json.put("formUnid", formUnid);
		json.put("docUnid", docUnid);
		json.put("ucapBeanFlg", flag);
		JSONObject values = new JSONObject();
		for (int i = 0; i < items.length; i += 2) {
			values.put(items[i], items[i + 1]);
		}
		json.put("items", values);
		return json;
	}

	/** Runs the generated action through CommonAction, by its key in redevelopverbs_cgapp.properties. */
	private static String post(JSONObject... forms) throws Exception {
		// The outer formUnid is always the master and the type parameter is always cgBill, so sub
		// form entries travel inside the master's post. The JSON goes as UTF-8 request content,
		// and the response body is returned for comparison.
		JSONObject json = new JSONObject();
		json.put("formUnid", master);
		json.put("formType", "01");
		json.put("forms", JSONArray.fromObject(forms));
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setParameter("type", "cgBill");
		request.setContent(json.toString().getBytes("UTF-8"));
		MockHttpServletResponse response = new MockHttpServletResponse();
		CommonAction action = new CommonAction();
		action.setServletRequest(request);
		action.setServletResponse(response);
		action.execute();
		return response.getContentAsString();
	}
}
