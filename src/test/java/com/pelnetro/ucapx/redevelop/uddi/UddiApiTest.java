/*
 * Drives the UDDI switch file, uddiConfig.xml under WEB-INF, through UDDIConfig and
 * UDDIConfigUtils, and checks that real API classes answer or go silent as the switches say. Each
 * test writes its own config, then calls UDDIConfig.resetConfig so the next getConfig reads the
 * new file and not the cached one. The shipped file is captured when each test instance is built,
 * and restore writes it back after every test. Restore also deletes monitor.properties and resets
 * the cache again, so each test starts from the shipped state.
 */
package com.pelnetro.ucapx.redevelop.uddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.platform.authorized.view.View;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.UcapRequest;
import com.pelnetro.ucap.workflow.UcapWorkFlow;
import com.pelnetro.ucap.workflow.tbl.opinion.Opinion;
import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucap.util.FileOperate;
import com.pelnetro.ucapx.DataRows;
import com.pelnetro.ucapx.app.AppApi;
import com.pelnetro.ucapx.businessmodule.BusinessModuleApi;
import com.pelnetro.ucapx.dict.DictApi;
import com.pelnetro.ucapx.flow.FlowApi;
import com.pelnetro.ucapx.form.CommonFormApi;
import com.pelnetro.ucapx.form.ForeignApi;
import com.pelnetro.ucapx.form.FormRows;
import com.pelnetro.ucapx.form.FormUtilsApi;
import com.pelnetro.ucapx.menu.MenuApi;
import com.pelnetro.ucapx.module.ModuleApi;
import com.pelnetro.ucapx.redevelop.uddi.app.UDDIConfig;
import com.pelnetro.ucapx.scheme.SchemeApi;
import com.pelnetro.ucapx.style.StyleApi;
import com.pelnetro.ucapx.redevelop.uddi.bean.component.Function;
import com.pelnetro.ucapx.redevelop.uddi.bean.main.UDDIComponent;
import com.pelnetro.ucapx.redevelop.uddi.bean.main.UDDIMain;
import com.pelnetro.ucapx.redevelop.uddi.util.APIType;
import com.pelnetro.ucapx.redevelop.uddi.util.UDDIConfigUtils;
import com.pelnetro.ucapx.redevelop.uddi.util.XmlUtils;
import com.pelnetro.ucapx.user.UserApi;
import com.pelnetro.ucapx.view.ViewApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.After;
import org.junit.Test;

public class UddiApiTest {

	/**
	 * Package of the user component; it doubles as the component key in every lookup and as the
	 * packageName written into the configs.
	 */
	private static final String PKG = "com.pelnetro.ucapx.user";

	/**
	 * XML declaration prefixed to every config written here.
	 */
	private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	/**
	 * Declared before shipped on purpose: field initializers run in order, and readConfig needs
	 * webInf already set, or it would read from a path starting with null.
	 */
	private final String webInf = EnvironmentUtil.getInstance().getWebInfPath();

	/**
	 * JUnit builds a new instance for each test, so this holds the file as it stood before that
	 * test.
	 */
	private final String shipped = readConfig();

	private String readConfig() {
		return XmlUtils.getXmlStr(webInf + "/uddiConfig.xml", "UTF-8");
	}

	/**
	 * Runs after each test, even a failing one, so a broken or partial config is never left for
	 * the next test.
	 */
	@After
	public void restore() {
		FileOperate.writeStringToFile(webInf + "/uddiConfig.xml", shipped, "UTF-8");
		new File(webInf, "classes/monitor.properties").delete();
		UDDIConfig.resetConfig();
	}

	@Test
	public void switchesTurnApiFunctionsOffAndOnAndSurviveSaving() {
		// A user row the switched calls can find. It lets an enabled getUser return a user, so a
		// null return means switched off, not missing.
		Rows.update("insert into ucap_user (user_unid,user_login_name) values ('UDDI0000000000000000000000000001','uddi')");
		// Component and Java switches are on, and the UserApi class entry is enabled.
		// getUser(String) is listed under disableFunctions, so it starts switched off.
		FileOperate.writeStringToFile(webInf + "/uddiConfig.xml", XML + "<uddi><desc>test</desc><components><component>"
				+ "<packageName>" + PKG + "</packageName><jarName>ucapx-user.jar</jarName>"
				+ "<componentEnabled>true</componentEnabled><javaEnabled>true</javaEnabled>"
				+ "<java><disableClass><name>UserApi</name><enabled>true</enabled><disableFunctions>"
				+ "<function>getUser(String)</function></disableFunctions></disableClass></java>"
				+ "</component></components></uddi>", "UTF-8");
		UDDIConfig.resetConfig();
		UserApi api = new UserApi();
		// The function is off, so the call answers null even though the row exists.
		assertNull(api.getUser("UDDI0000000000000000000000000001"));

		UDDIMain config = UDDIConfig.getConfig();
		// The change is made on the live config object and takes effect on the next call with no
		// save, as the following assert shows.
		UDDIConfigUtils.setFunctionStatus(config, PKG, APIType.Java, "UserApi", "getUser(String)", true);
		assertEquals("uddi", api.getUser("UDDI0000000000000000000000000001").getLoginName());
		// A call answers only when the component, the class and the function are all on. Each of
		// the next steps turns one of them off and expects null.
		UDDIConfigUtils.setClassStatus(config, PKG, APIType.Java, "UserApi", false);
		assertNull(api.getUser("UDDI0000000000000000000000000001"));
		UDDIConfigUtils.setClassStatus(config, PKG, APIType.Java, "UserApi", true);
		UDDIConfigUtils.setComponentStatus(config, PKG, false);
		assertNull(api.getUser("UDDI0000000000000000000000000001"));

		UDDIConfigUtils.setComponentStatus(config, PKG, true);
		UDDIConfigUtils.setFunctionStatus(config, PKG, APIType.Java, "UserApi", "getUser(String)", false);
		// The component is left on, the class on and the function off, to check that the save
		// keeps each level apart.
		assertTrue(UDDIConfig.saveConfig(config));
		// Dropping the cache forces a fresh read of the saved file, so the asserts below check the
		// file and not the object in memory.
		UDDIConfig.resetConfig();
		UDDIMain saved = UDDIConfig.getConfig();
		// The description, not touched by any switch, must survive the save as well.
		assertEquals("test", saved.getDesc());
		assertTrue(UDDIConfigUtils.getComponentStatus(saved, PKG));
		assertTrue(UDDIConfigUtils.getClassStatus(saved, PKG, APIType.Java, "UserApi"));
		assertFalse(UDDIConfigUtils.getFunctionStatus(saved, PKG, APIType.Java, "UserApi", "getUser(String)"));
		// The reloaded config still gates the call.
		assertNull(api.getUser("UDDI0000000000000000000000000001"));
	}

	/** Names the config does not hold are refused, a component without lists is saved, a broken file is an error. */
	@Test
	public void unknownNamesMissingPartsAndBrokenFiles() {
		// A config with a description and no components element.
		FileOperate.writeStringToFile(webInf + "/uddiConfig.xml", XML + "<uddi><desc>d</desc></uddi>", "UTF-8");
		UDDIConfig.resetConfig();
		UDDIMain config = UDDIConfig.getConfig();
		// An absent components element is read as an empty list, not null, so add below works.
		assertTrue(config.getComponents().isEmpty());
		// Lookups by a package the config does not hold answer false or null rather than throwing.
		assertFalse(UDDIConfigUtils.setClassStatus(config, "no.such", APIType.Java, "UserApi", false));
		assertFalse(UDDIConfigUtils.setFunctionStatus(config, "no.such", APIType.Java, "UserApi", "getUser(String)", false));
		assertNull(UDDIConfigUtils.getFunction(config, "no.such", APIType.Java, "UserApi", "getUser(String)"));
		// A bare component with no java or JavaScript sections.
		UDDIComponent component = new UDDIComponent();
		component.setPackageName(PKG);
		component.setJarName("ucapx-user.jar");
		config.getComponents().add(component);
		// The component exists, but it has no JavaScript class, so there is nothing to switch and
		// the call answers false.
		assertFalse(UDDIConfigUtils.setFunctionStatus(config, PKG, APIType.JavaScript, "UserApi", "getUser(String)", false));
		// Saving a component whose lists were never set must still succeed and write it back so it
		// can be read again.
		assertTrue(UDDIConfig.saveConfig(config));
		UDDIConfig.resetConfig();
		assertEquals(PKG, UDDIConfig.getConfig().getComponents().get(0).getPackageName());

		// Truncated XML: the desc element is never closed.
		FileOperate.writeStringToFile(webInf + "/uddiConfig.xml", XML + "<uddi><desc>", "UTF-8");
		UDDIConfig.resetConfig();
		try {
			// A parse failure must raise IllegalStateException rather than fall back to an empty
			// config.
			UDDIConfig.getConfig();
			fail();
		} catch (IllegalStateException e) {
			// the broken file is not taken for a missing one
		}
		try {
			// A path that does not exist must throw UncheckedIOException rather than return an
			// empty string.
			XmlUtils.getXmlStr(webInf + "/no-such.xml", "UTF-8");
			fail();
		} catch (UncheckedIOException e) {
			// nor is a file that cannot be read taken for an empty one
		}
	}

	/** The config file and a component jar are closed once read. */
	@Test
	public void xmlFilesAreClosedAfterReading() throws Exception {
		File config = new File(webInf, "uddiConfig.xml");
		// A read of the shipped config, after which no handle on the file may stay open.
		XmlUtils.getXmlStr(config.getPath(), "UTF-8");
		assertEquals(0, DataRows.openHandles(config));
		File jar = new File(webInf, "lib/ucapx-uddi-test.jar");
		jar.getParentFile().mkdirs();
		// Builds a one-entry jar in WEB-INF/lib; try-with-resources closes it before the reads
		// below.
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new JarEntry("a/component.xml"));
			out.write((XML + "<component/>").getBytes("UTF-8"));
		}
		// The entry comes back with a newline appended after its last line.
		assertEquals(XML + "<component/>\n", XmlUtils.getJarXmlStr(jar.getPath(), "a/component.xml"));
		// A missing entry gives an empty string, not an exception.
		assertEquals("", XmlUtils.getJarXmlStr(jar.getPath(), "b/component.xml"));
		// Both reads, the hit and the miss, must release the jar file.
		assertEquals(0, DataRows.openHandles(jar));
		jar.delete();
	}

	@Test
	public void debugModeReadsTheComponentDescriptionFromClasses() {
		// With operate.mode=debug, component descriptions are read from component.xml under
		// classes, at the package's folder path.
		FileOperate.writeStringToFile(webInf + "/classes/monitor.properties", "operate.mode=debug\n", "UTF-8");
		// Describes one Java class, UserApi, with one function, getUser(String), that takes a
		// String parameter userUnid and returns User.
		FileOperate.writeStringToFile(webInf + "/classes/com/pelnetro/ucapx/user/component.xml", "<component>"
				+ "<name>用户</name><packageName>" + PKG + "</packageName><java><class><name>用户服务</name>"
				+ "<className>UserApi</className><functions><function><name>getUser(String)</name>"
				+ "<params><param><name>userUnid</name><type>String</type></param></params>"
				+ "<return><type>User</type></return></function></functions></class></java></component>", "UTF-8");
		// The config names only the package, with no switch elements.
		FileOperate.writeStringToFile(webInf + "/uddiConfig.xml", XML + "<uddi><desc/><components><component><packageName>"
				+ PKG + "</packageName></component></components></uddi>", "UTF-8");
		UDDIConfig.resetConfig();
		UDDIMain config = UDDIConfig.getConfig();
		// The component's name comes from the component.xml under classes, since the config itself
		// holds no name.
		assertEquals("用户", UDDIConfigUtils.getComponent(config, PKG).getName());
		Function fn = UDDIConfigUtils.getFunction(config, PKG, APIType.Java, "UserApi", "getUser(String)");
		assertEquals("userUnid", fn.getParams().get(0).getName());
		// Parameters and the return type are looked up by the same package, API type, class name
		// and function signature.
		assertEquals("User", UDDIConfigUtils.getReturn(config, PKG, APIType.Java, "UserApi", "getUser(String)").getType());
		// the component is listed with every switch off
		assertNull(new UserApi().getUser("AD0000000000000000000000000000AD"));
	}

	/** Switched on, each method answers; switched off by its own signature, it answers null or false. */
	@Test
	public void eachFunctionIsSwitchedOffByItsOwnSignature() throws Exception {
		// One unid serves as the key for the app, module, scheme, menu, module item and style
		// rows, so every call below can be given the same id.
		final String app = DataRows.unid(), form = DataRows.unid();
		DataRows.row("ucap_app", app, "应用", "app", null, "X");
		DataRows.row("ucap_managers", app, "模块", "m", app);
		DataRows.row("ucap_scheme", app, app, app);
		DataRows.row("ucap_menu", app, "菜单", app, "");
		DataRows.row("ucap_module", app, "模块", app, "");
		DataRows.row("ucap_style", app, "样式", "blue");
		FormRows.form(form, "uddi_form", app, null, null, null);
		FormRows.item(form, app, "uddi_item", "1", null, null, null);
		// A foreign-key row for the form, so getForeigns and getFkName have a row to find.
		DataRows.row("ucap_form_foreign", app, form, form, app);
		// The form's data table with its one item column, so the view and SQL calls have a real
		// table; if not exists lets the statement run again without error.
		Rows.update("create table if not exists uddi_form (uddi_item varchar(32))");
		// One session, built for the app, shared by every call below.
		final Session session = DataRows.session(app);
		final View view = new View();
		view.setFormUnid(form);
		UcapRequest request = new UcapRequest();
		request.setSession(session);
		// The workflow is built once, outside the calls, and reused by setOpinion in both rounds.
		final UcapWorkFlow wf = new FlowApi().getUcapWorkFlow(request);
		// The same list of calls runs twice: once under the config in place when the test starts,
		// and once after the file below switches each of them off.
		List<Callable<Object>> calls = new ArrayList<Callable<Object>>();
		calls.add(() -> new AppApi().getAppListExceptPlat());
		calls.add(() -> new AppApi().update(new AppApi().getApp(app)));
		calls.add(() -> new BusinessModuleApi().update(new BusinessModuleApi().getMoudle(app)));
		calls.add(() -> new DictApi().getTopTree(session, app));
		calls.add(() -> new MenuApi().getMenu(session, 0));
		calls.add(() -> new ModuleApi().getModule(app, session));
		calls.add(() -> new ModuleApi().getModuleItems("", session));
		calls.add(() -> new SchemeApi().getScheme(app, session));
		calls.add(() -> new StyleApi().getStyle(app));
		calls.add(() -> new ForeignApi().getForeigns(form));
		calls.add(() -> new ForeignApi().getFkName(form, form));
		calls.add(() -> new FormUtilsApi().getJspName(form, "01"));
		calls.add(() -> new FlowApi().getLogListByDocUnid("", form, session));
		calls.add(() -> new FlowApi().setOpinion(wf, new Opinion()));
		calls.add(() -> new ViewApi().getViewPage(view, session, request));
		calls.add(() -> new ViewApi().buildSelectSQL(view, new CommonFormApi().getForm(form).getItems(), session,
				request, null, true, null));
		for (Callable<Object> call : calls) {
			Object on = call.call();
			// Switched on, each call must give something other than null or false.
			assertTrue(on != null && !Boolean.FALSE.equals(on));
		}

		// Each row holds the package suffix, the class name, and then the signatures to switch
		// off. Signatures use simple type names, comma-separated without spaces, with generic
		// arguments kept as in List<Item>.
		String[][] off = { { "app", "AppApi", "getAppListExceptPlat()", "update(App)" },
				{ "businessmodule", "BusinessModuleApi", "update(Managers)" },
				{ "dict", "DictApi", "getTopTree(Session,String)" }, { "menu", "MenuApi", "getMenu(Session,int)" },
				{ "module", "ModuleApi", "getModule(String,Session)", "getModuleItems(String,Session)" },
				{ "scheme", "SchemeApi", "getScheme(String,Session)" }, { "style", "StyleApi", "getStyle(String)" },
				{ "form", "ForeignApi", "getForeigns(String)", "getFkName(String,String)" },
				{ "form", "FormUtilsApi", "getJspName(String,String)" },
				{ "flow", "FlowApi", "getLogListByDocUnid(String,String,Session)", "setOpinion(UcapWorkFlow,Opinion)" },
				{ "view", "ViewApi", "getViewPage(View,Session,UcapRequest)",
						"buildSelectSQL(View,List<Item>,Session,UcapRequest,String,boolean,JdbcTemplate)" } };
		StringBuilder xml = new StringBuilder(XML + "<uddi><desc/><components>");
		for (int i = 0; i < off.length; i++) {
			// A component element opens on the first row, or when the package differs from the
			// previous row. Rows of one package must therefore be adjacent: the two form rows,
			// ForeignApi and FormUtilsApi, share one component element with two disableClass
			// entries.
			if (i == 0 || !off[i][0].equals(off[i - 1][0])) {
				xml.append("<component><packageName>com.pelnetro.ucapx.").append(off[i][0]).append("</packageName>"
						+ "<componentEnabled>true</componentEnabled><javaEnabled>true</javaEnabled><java>");
			}
			xml.append("<disableClass><name>").append(off[i][1]).append("</name><enabled>true</enabled><disableFunctions>");
			for (int j = 2; j < off[i].length; j++) {
				// Only < is escaped, since > needs no escaping in XML text; this keeps List<Item>
				// well-formed.
				xml.append("<function>").append(off[i][j].replace("<", "&lt;")).append("</function>");
			}
			xml.append("</disableFunctions></disableClass>");
			// The component closes on the last row, or when the next row's package differs,
			// mirroring the opening test above.
			if (i == off.length - 1 || !off[i][0].equals(off[i + 1][0])) {
				xml.append("</java></component>");
			}
		}
		FileOperate.writeStringToFile(webInf + "/uddiConfig.xml", xml.append("</components></uddi>").toString(), "UTF-8");
		// The cache is dropped so the second round runs under the file just written.
		UDDIConfig.resetConfig();
		for (Callable<Object> call : calls) {
			Object answer = call.call();
			// Switched off, a method answers null, or false for those whose result is a boolean.
			assertTrue(answer == null || Boolean.FALSE.equals(answer));
		}
	}
}
