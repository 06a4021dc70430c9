package com.pelnetro.ucapx.redevelop.codetool.mapping;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MappingDAOTest {

	@Test
	public void savedModuleMappingIsProducedBack() throws MappingException {
		FormProperty form = new FormProperty();
		form.setId("F1");
		form.setBeanName("com.demo.Order");
		form.setTableName("t_order");
		form.setTitle("订单");
		ModuleProperty module = new ModuleProperty();
		module.setId("M1");
		module.setName("销售");
		module.setSrc("com.demo");
		module.addProperty(form);
		Mapping mapping = new Mapping();
		mapping.addProperty(module);
		MappingDAO.save(mapping);

		ModuleProperty read = MappingFactory.produce().getModulePropery("M1");
		assertEquals("销售", read.getName());
		assertEquals("com.demo", read.getSrc());
		FormProperty readForm = read.getProperties().get(0);
		assertEquals("F1", readForm.getId());
		assertEquals("com.demo.Order", readForm.getBeanName());
		assertEquals("t_order", readForm.getTableName());
		assertEquals("订单", readForm.getTitle());
	}

	@Test
	public void savedFormMappingIsProducedBack() throws MappingException {
		FormMapping fm = new FormMapping();
		fm.setName("com.demo.Order");
		fm.setTable("t_order_map");
		fm.setTitle("订单");
		fm.setFormUnid("F1");
		fm.addPrimary(field("unid", "order_unid", "String", "标识"));
		fm.addProperty(field("unid", "order_unid", "String", "标识"));
		fm.addProperty(field("amount", "order_amount", "int", "金额"));
		SubFormProperty sub = new SubFormProperty();
		sub.setName("com.demo.OrderLine");
		sub.setTableName("t_order_line");
		sub.setTitle("明细");
		fm.addSubForm(sub);
		FormMappingDAO.save(fm);

		FormMapping read = FormMappingFactory.produce("t_order_map");
		assertEquals("com.demo.Order", read.getName());
		assertEquals("订单", read.getTitle());
		assertEquals("F1", read.getFormUnid());
		assertEquals("order_unid", read.getPrimaries().get(0).getColumn());
		assertEquals(2, read.getProperties().size());
		FieldProperty amount = read.getProperties().get(1);
		assertEquals("amount", amount.getName());
		assertEquals("int", amount.getType());
		assertEquals("金额", amount.getTitle());
		assertEquals("amount", read.getPropertiesNameByColumn("ORDER_AMOUNT"));
		assertEquals("com.demo.OrderLine", read.getSubFormNameBy("t_order_line"));
		assertEquals("明细", read.getSubForms().get(0).getTitle());
	}

	@Test(expected = MappingException.class)
	public void savingNoMappingIsRefused() throws MappingException {
		MappingDAO.save(null);
	}

	private static FieldProperty field(String name, String column, String type, String title) {
		FieldProperty p = new FieldProperty();
		p.setName(name);
		p.setColumn(column);
		p.setType(type);
		p.setTitle(title);
		return p;
	}
}
