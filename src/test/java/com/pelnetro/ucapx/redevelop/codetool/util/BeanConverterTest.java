/*
 * Saves a form mapping for table bc_row once per class, then checks BeanConverter against the Row
 * bean it names. The checks cover filling a bean from JSON or from a header row plus value rows,
 * with column names matched regardless of case, and building insert and update SQL with quotes
 * doubled. A bean whose mapping file is missing, or whose setter throws, must raise
 * ConverterException.
 */
package com.pelnetro.ucapx.redevelop.codetool.util;

import static org.junit.Assert.*;

import com.pelnetro.ucapx.redevelop.codetool.mapping.FieldProperty;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FormMapping;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FormMappingDAO;
import com.pelnetro.ucapx.redevelop.interfaces.IRedevelopBean;

import java.util.List;

import net.sf.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;

/** Beans of the mapping file bc_row: from JSON and arrays, to insert and update SQL. */
public class BeanConverterTest {

	/**
	 * Public and static, so BeanConverter can create it from the class name saved in the mapping;
	 * getUcapFormName names that mapping.
	 */
	public static class Row implements IRedevelopBean {
		private String id;
		private String title;
		private int num;
		/**
		 * An Integer, so an unset qty stays null and is written as SQL null, unlike the primitive
		 * num.
		 */
		private Integer qty;

		public String getUcapFormName() {
			return "bc_row";
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			// Refusing long titles gives the second test a setter that throws.
			if (title != null && title.length() > 20) {
				throw new IllegalArgumentException("title longer than 20");
			}
			this.title = title;
		}
		public int getNum() {
			return num;
		}
		public void setNum(int num) {
			this.num = num;
		}
		public Integer getQty() {
			return qty;
		}
		public void setQty(Integer qty) {
			this.qty = qty;
		}
	}

	@BeforeClass
	public static void mapping() throws Exception {
		FormMapping fm = new FormMapping();
		fm.setName(Row.class.getName());
		fm.setTable("bc_row");
		// row_id is both the primary key, used in the update's where clause, and an ordinary
		// column, so it also appears in the set list.
		fm.addPrimary(field("id", "row_id", "String"));
		fm.addProperty(field("id", "row_id", "String"));
		fm.addProperty(field("title", "row_title", "String"));
		fm.addProperty(field("num", "row_num", "int"));
		fm.addProperty(field("qty", "row_qty", "int"));
		FormMappingDAO.save(fm);
	}

	@Test
	public void jsonToBeanAndBeanToSqlWithQuotesDoubled() throws Exception {
		BeanConverter bc = new BeanConverter();
		Row row = new Row();
		// ROW_TITLE matches column row_title, and the string 3 is converted for the int property.
		bc.jsonAddToBean(JSONObject.fromObject("{\"row_id\":\"1\",\"ROW_TITLE\":\"O'Neil\",\"row_num\":\"3\"}"), row);
		assertEquals("O'Neil", row.getTitle());
		assertEquals(3, row.getNum());
		// a number without a value is null
		assertEquals("insert into bc_row(row_id,row_title,row_num,row_qty) values('1','O''Neil',3,null)", bc.getInsertSql(row));
		assertEquals("update bc_row set row_id='1',row_title='O''Neil',row_num=3,row_qty=null where row_id='1'",
				bc.getUpdateSql(row));
		row.setTitle(null);
		row.setQty(5);
		// A null String is written as an empty quoted string, while a set Integer is written bare.
		assertEquals("insert into bc_row(row_id,row_title,row_num,row_qty) values('1','',3,5)", bc.getInsertSql(row));
	}

	/** A bean without a mapping file, or whose setter refuses a value, is not left half filled in silence. */
	@Test
	public void beansThatCannotBeFilledAreErrors() {
		// This bean's mapping has no file. The plain Row has a mapping, but its title setter
		// throws on the value below.
		Row unmapped = new Row() {
			public String getUcapFormName() {
				return "no_such_mapping";
			}
		};
		JSONObject json = JSONObject.fromObject("{\"row_title\":\"a title of more than twenty characters\"}");
		for (Row row : new Row[] { unmapped, new Row() }) {
			try {
				new BeanConverter().jsonAddToBean(json, row);
				fail();
			} catch (ConverterException e) {
				// expected
			}
		}
	}

	@Test
	public void arraysToBeans() throws Exception {
		BeanConverter bc = new BeanConverter();
		// The first array row holds column names; each later row becomes one bean.
		List<?> rows = bc.translateArrayToBeanList(new String[][] {{"row_id", "ROW_NUM"}, {"1", "4"}, {"2", "5"}}, "bc_row");
		assertEquals(2, rows.size());
		assertEquals("2", ((Row) rows.get(1)).getId());
		assertEquals(5, ((Row) rows.get(1)).getNum());
		assertEquals("1", ((Row) bc.translateArrayToBean(new String[][] {{"row_id"}, {"1"}}, "bc_row")).getId());
		// A header with no value rows gives null, not an empty list.
		assertNull(bc.translateArrayToBeanList(new String[][] {{"row_id"}}, "bc_row"));
		try {
			bc.translateArrayToBeanList(new String[][] {{"row_id"}, {"1"}}, "no_such_mapping");
			fail();
		} catch (ConverterException e) {
			// no mapping file
		}
	}

	private static FieldProperty field(String name, String column, String type) {
		FieldProperty p = new FieldProperty();
		p.setName(name);
		p.setColumn(column);
		p.setType(type);
		return p;
	}
}
