package com.pelnetro.ucapx.redevelop.uddi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelnetro.ucap.db.Rows;
import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucap.util.FileOperate;
import com.pelnetro.ucapx.redevelop.uddi.app.UDDIConfig;
import com.pelnetro.ucapx.redevelop.uddi.bean.component.Function;
import com.pelnetro.ucapx.redevelop.uddi.bean.main.UDDIMain;
import com.pelnetro.ucapx.redevelop.uddi.util.APIType;
import com.pelnetro.ucapx.redevelop.uddi.util.UDDIConfigUtils;
import com.pelnetro.ucapx.user.UserApi;

import java.io.File;

import org.junit.After;
import org.junit.Test;

public class UddiApiTest {

	private static final String PKG = "com.pelnetro.ucapx.user";

	private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	private final String webInf = EnvironmentUtil.getInstance().getWebInfPath();

	private final String shipped = readConfig();

	private String readConfig() {
		return com.pelnetro.ucapx.redevelop.uddi.util.XmlUtils.getXmlStr(webInf + "/uddiConfig.xml", "UTF-8");
	}

	@After
	public void restore() {
		FileOperate.writeStringToFile(webInf + "/uddiConfig.xml", shipped, "UTF-8");
		new File(webInf, "classes/monitor.properties").delete();
		UDDIConfig.resetConfig();
	}

	@Test
	public void switchesTurnApiFunctionsOffAndOnAndSurviveSaving() {
		Rows.update("insert into ucap_user (user_unid,user_login_name) values ('UDDI0000000000000000000000000001','uddi')");
		FileOperate.writeStringToFile(webInf + "/uddiConfig.xml", XML + "<uddi><desc>test</desc><components><component>"
				+ "<packageName>" + PKG + "</packageName><jarName>ucapx-user.jar</jarName>"
				+ "<componentEnabled>true</componentEnabled><javaEnabled>true</javaEnabled>"
				+ "<java><disableClass><name>UserApi</name><enabled>true</enabled><disableFunctions>"
				+ "<function>getUser(String)</function></disableFunctions></disableClass></java>"
				+ "</component></components></uddi>", "UTF-8");
		UDDIConfig.resetConfig();
		UserApi api = new UserApi();
		assertNull(api.getUser("UDDI0000000000000000000000000001"));

		UDDIMain config = UDDIConfig.getConfig();
		UDDIConfigUtils.setFunctionStatus(config, PKG, APIType.Java, "UserApi", "getUser(String)", true);
		assertEquals("uddi", api.getUser("UDDI0000000000000000000000000001").getLoginName());
		UDDIConfigUtils.setClassStatus(config, PKG, APIType.Java, "UserApi", false);
		assertNull(api.getUser("UDDI0000000000000000000000000001"));
		UDDIConfigUtils.setClassStatus(config, PKG, APIType.Java, "UserApi", true);
		UDDIConfigUtils.setComponentStatus(config, PKG, false);
		assertNull(api.getUser("UDDI0000000000000000000000000001"));

		UDDIConfigUtils.setComponentStatus(config, PKG, true);
		UDDIConfigUtils.setFunctionStatus(config, PKG, APIType.Java, "UserApi", "getUser(String)", false);
		assertTrue(UDDIConfig.saveConfig(config));
		UDDIConfig.resetConfig();
		UDDIMain saved = UDDIConfig.getConfig();
		assertEquals("test", saved.getDesc());
		assertTrue(UDDIConfigUtils.getComponentStatus(saved, PKG));
		assertTrue(UDDIConfigUtils.getClassStatus(saved, PKG, APIType.Java, "UserApi"));
		assertFalse(UDDIConfigUtils.getFunctionStatus(saved, PKG, APIType.Java, "UserApi", "getUser(String)"));
		assertNull(api.getUser("UDDI0000000000000000000000000001"));
	}

	@Test
	public void debugModeReadsTheComponentDescriptionFromClasses() {
		FileOperate.writeStringToFile(webInf + "/classes/monitor.properties", "operate.mode=debug\n", "UTF-8");
		FileOperate.writeStringToFile(webInf + "/classes/com/pelnetro/ucapx/user/component.xml", "<component>"
				+ "<name>用户</name><packageName>" + PKG + "</packageName><java><class><name>用户服务</name>"
				+ "<className>UserApi</className><functions><function><name>getUser(String)</name>"
				+ "<params><param><name>userUnid</name><type>String</type></param></params>"
				+ "<return><type>User</type></return></function></functions></class></java></component>", "UTF-8");
		FileOperate.writeStringToFile(webInf + "/uddiConfig.xml", XML + "<uddi><desc/><components><component><packageName>"
				+ PKG + "</packageName></component></components></uddi>", "UTF-8");
		UDDIConfig.resetConfig();
		UDDIMain config = UDDIConfig.getConfig();
		assertEquals("用户", UDDIConfigUtils.getComponent(config, PKG).getName());
		Function fn = UDDIConfigUtils.getFunction(config, PKG, APIType.Java, "UserApi", "getUser(String)");
		assertNotNull(fn);
		assertEquals("userUnid", fn.getParams().get(0).getName());
		assertEquals("User", UDDIConfigUtils.getReturn(config, PKG, APIType.Java, "UserApi", "getUser(String)").getType());
		// the component is listed with every switch off
		assertNull(new UserApi().getUser("AD0000000000000000000000000000AD"));
	}
}
