/*
 * Round-trips code-tool mappings through their files. MappingDAO.save writes a module mapping that
 * MappingFactory.produce reads back, and FormMappingDAO.save writes a per-table form mapping that
 * FormMappingFactory.produce reads back by table name. Names and titles carry ampersands, angle
 * brackets and quotes, so escaping on write and unescaping on read are both checked. Malformed
 * files and a null mapping must raise MappingException rather than yield empty mappings.
 */
package com.pelnetro.ucapx.redevelop.codetool.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucap.util.FileOperate;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class MappingDAOTest {

	@Test
	public void savedModuleMappingIsProducedBack() throws MappingException {
		FormProperty form = new FormProperty();
		form.setId("F1");
		form.setBeanName("com.demo.Order");
		form.setTableName("t_order");
		form.setTitle("订单 <甲> & \"乙\"");
		ModuleProperty module = new ModuleProperty();
		module.setId("M1");
		module.setName("销售 & \"A\" <B>");
		module.setSrc("com.demo");
		module.addProperty(form);
		Mapping mapping = new Mapping();
		mapping.addProperty(module);
		MappingDAO.save(mapping);

		ModuleProperty read = MappingFactory.produce().getModuleProperty("M1");
		assertEquals("销售 & \"A\" <B>", read.getName());
		assertEquals("com.demo", read.getSrc());
		FormProperty readForm = read.getProperties().get(0);
		assertEquals("F1", readForm.getId());
		assertEquals("com.demo.Order", readForm.getBeanName());
		assertEquals("t_order", readForm.getTableName());
		assertEquals("订单 <甲> & \"乙\"", readForm.getTitle());
		// Even an empty Mapping renders a closed mapping element.
		assertTrue(new Mapping().getXml().endsWith("</mapping>"));
	}

	@Test
	public void savedFormMappingIsProducedBack() throws MappingException {
		FormMapping fm = new FormMapping();
		fm.setName("com.demo.Order");
		fm.setTable("t_order_map");
		fm.setTitle("订单 & <甲>");
		fm.setFormUnid("F1");
		// The key field is added both as a primary and as an ordinary property. So properties hold
		// two entries, and amount sits at index 1.
		fm.addPrimary(field("unid", "order_unid", "String", "标识"));
		fm.addProperty(field("unid", "order_unid", "String", "标识"));
		fm.addProperty(field("amount", "order_amount", "int", "金额 \"元\" <&>"));
		SubFormProperty sub = new SubFormProperty();
		sub.setName("com.demo.OrderLine");
		sub.setTableName("t_order_line");
		sub.setTitle("明细 <乙>");
		fm.addSubForm(sub);
		FormMappingDAO.save(fm);

		FormMapping read = FormMappingFactory.produce("t_order_map");
		assertEquals("com.demo.Order", read.getName());
		assertEquals("订单 & <甲>", read.getTitle());
		assertEquals("F1", read.getFormUnid());
		assertEquals("order_unid", read.getPrimaries().get(0).getColumn());
		assertEquals(2, read.getProperties().size());
		FieldProperty amount = read.getProperties().get(1);
		assertEquals("amount", amount.getName());
		assertEquals("int", amount.getType());
		assertEquals("金额 \"元\" <&>", amount.getTitle());
		// ORDER_AMOUNT finds the field stored with column order_amount, so the column lookup
		// ignores case.
		assertEquals("amount", read.getPropertiesNameByColumn("ORDER_AMOUNT"));
		assertEquals("com.demo.OrderLine", read.getSubFormNameByTable("t_order_line"));
		assertEquals("明细 <乙>", read.getSubForms().get(0).getTitle());
		// a mapping without fields or sub forms
		FormMapping empty = new FormMapping();
		// With no fields, the single-name lookup gives an empty string, while the array form hands
		// each column name back unchanged.
		assertEquals("", empty.getPropertiesNameByColumn("order_amount"));
		assertEquals("order_amount", empty.getPropertiesNameByColumn(new String[] {"order_amount"})[0]);
		assertEquals("", empty.getSubFormNameByTable("t_order_line"));
	}

	/** A mapping file that is not well-formed is an error, not an empty mapping. */
	@Test
	public void malformedMappingFilesAreErrors() throws Exception {
		File file = new File(EnvironmentUtil.getInstance().getWebInfPath(), "mapping.xml");
		// The existing mapping.xml under WEB-INF is kept and written back afterwards, or deleted
		// when there was none. This stops the truncated file written here from reaching other
		// tests.
		byte[] kept = file.exists() ? Files.readAllBytes(file.toPath()) : null;
		FileOperate.writeStringToFile(file.getPath(), "<mapping><module id=\"M1\">", "GBK");
		try {
			MappingFactory.produce();
			fail();
		} catch (MappingException e) {
			// expected
		} finally {
			if (kept == null) {
				file.delete();
			} else {
				Files.write(file.toPath(), kept);
			}
		}
		// FormMappingFactory reads per-table files from the mapping folder, so a truncated
		// t_broken.xml must fail the same way.
		FileOperate.writeStringToFile(new File(file.getParentFile(), "mapping/t_broken.xml").getPath(),
				"<ucap-mapping><class name=\"a.B\">", "GBK");
		try {
			FormMappingFactory.produce("t_broken");
			fail();
		} catch (MappingException e) {
			// expected
		}
	}

	@Test(expected = MappingException.class)
	public void savingNoMappingIsRefused() throws MappingException {
		MappingDAO.save(null);
	}

	/**
	 * Builds one field; getPropertiesNameByColumn maps its column back to its name.
	 */
	private static FieldProperty field(String name, String column, String type, String title) {
		FieldProperty p = new FieldProperty();
		p.setName(name);
		p.setColumn(column);
		p.setType(type);
		p.setTitle(title);
		return p;
	}
}
