/*
 * Turns one field of a stored form into an HTML fragment, either editable or read-only. getForm
 * resolves an id to a Form: a display form is followed to its form unid, and a compose form to its
 * main form. getHtml and getHtmlReadonly then find the item by field name and replace a null value
 * with a default. They switch on the item's source type and hand a shared StringBuffer to builder
 * helpers that append the markup. The appPath, isGetDefaultValue and session fields are set
 * through setters and read by every later render call, so set them before rendering.
 */
package com.pelnetro.ucapx.form;

import com.pelnetro.ucap.platform.authorized.dict.Dictionary;
import com.pelnetro.ucap.platform.cache.composeform.ComposeForm;
import com.pelnetro.ucap.platform.cache.form.Form;
import com.pelnetro.ucap.platform.cache.form.Item;
import com.pelnetro.ucap.platform.cache.formshow.FormShow;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucapx.dict.DictApi;

import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 表单相关工具类
 */
class FormUtils
{
	/**
	 * CSS class written on every element built by setInputStr and setInputReadonlyStr, editable or
	 * not.
	 */
	static String InputClassName = "inputbox";
	/**
	 * CSS class of the textarea or span that shows the resolved display text for source type 20
	 * and dictionary type 3.
	 */
	static String InputReadClassName = "inputred";
	/**
	 * CSS class of the picker button appended by setButtonStr.
	 */
	static String BtnClassName = "btnOnlyChannel";
	/**
	 * Relative prefix put before the date-picker image and editor page URLs; change it through
	 * setAppPath when the page sits at a different folder depth.
	 */
	private String appPath = "../../../";
	/**
	 * When true, a null field value is replaced by ItemManager's default for the item; when false
	 * it becomes an empty string.
	 */
	private boolean isGetDefaultValue = true;

	// 获取字段默认值时使用的会话
	private Session session;

	/**
	 * 根据formId 获取Form 表单对象
	 * 
	 * @param formId
	 *            表单Id
	 * @param formType
	 *            表单类型 01:表单Id, 02:显示表单Id, 03:组合表单Id
	 * @return Form对象
	 */
	public Form getForm(String formId, String formType) {
		// Stays empty for an unrecognised formType, so the method falls through to return null.
		String realFormId = "";
		// formType must not be null, since equals is called on it.
		if (formType.equals(FormType.CommonForm)) {
			realFormId = formId;
		} else if (formType.equals(FormType.ShowForm)) {
			ShowFormManager sfm = new ShowFormManager();
			FormShow sForm = sfm.getFormShow(formId);
			if (sForm == null) {
				return null;
			}
			realFormId = sForm.getFormUnid();
		} else if (formType.equals(FormType.ComposeForm)) {
			ComposeFormManager sfm = new ComposeFormManager();
			ComposeForm cForm = sfm.getComposeForm(formId, null);
			if (cForm == null) {
				return null;
			}
			// Recurses with the main form's own id and type, so a main form that is itself a
			// display form is followed one more step.
			return getForm(cForm.getMainFormId(), cForm.getMainFormType());
		}
		// An empty unid, e.g. from a display form without a form unid, gives null instead of a
		// lookup.
		if (StringUtils.isNotEmpty(realFormId)) {
			CommonFormManager cfm = new CommonFormManager();
			return cfm.getForm(realFormId);
		}
		return null;
	}


	/**
	 * 获取表单元素对应的Html代码
	 * 
	 * @param form Form对象
	 * @param fieldName 表单元素ID 字段名称
	 * @param fieldValue 表单元素对应的值
	 * @return html代码
	 */
	public String getHtml(Form form, String fieldName, Object fieldValue)
	{
		// Returning an empty string for a missing form or unknown field lets callers concatenate
		// the result without null checks.
		if (form == null)
			return "";
		ItemManager im = new ItemManager();
		Item item = im.getItem(fieldName, form.getItems());
		if (item == null)
			return "";

		//判断字段数据,若为空则自动填充默认值
		if (fieldValue == null) {
			fieldValue = "";
			//如果允许自动获取默认值
			if (isGetDefaultValue) {
				fieldValue = im.getDefaultValue(item,session);
			}
		}

		// Runs before item.getItemShow() is read here and later in the dictionary helpers.
		im.setItemShow(item);
		String itemShowStr = im.getHtmlStr(item.getItemShow());
		// With no display attributes a formUnid attribute is still written, so the element always
		// carries its form's unid.
		if (StringUtils.isEmpty(itemShowStr))
			itemShowStr = " formUnid=\"" + item.getFormUnid() + "\" ";

		StringBuffer sb = new StringBuffer();
		// Defaults to "0" and is passed unchanged into the picker calls below.
		String isSingle = StringUtils.isEmpty(item.getIsSingle()) ? "0" : item
				.getIsSingle();

		String sType = StringUtils.isEmpty(item.getSourceType()) ? "1" : item
				.getSourceType();
		// A missing source type counts as 1, a plain input; a non-numeric one makes parseInt throw
		// NumberFormatException.
		int type = Integer.parseInt(sType);

		switch (type) {
		// 3:字典 4：日期 5：日期时间 6：大文本 8：在线编辑器
		case 1:
			setInputStr(item, itemShowStr, sb, fieldValue, "");
			break;
		case 2:
			setInputStr(item, itemShowStr, sb, fieldValue, "");
			StringBuffer clickSb = new StringBuffer();
			// For source src, column map map, field title and isSingle 0 this builds
			// selectView("src","map","title","0") .
			clickSb.append("selectView(\"").append(item.getSource())
					.append("\",").append("\"").append(item.getColumnMap())
					.append("\",").append("\"").append(item.getNameEn())
					.append("\",").append("\"").append(isSingle).append("\") ");
			setButtonStr(clickSb.toString(), sb);
			break;
		case 3:
			setDictStr(sb, item, fieldValue, itemShowStr, isSingle);
			break;

		case 4:
			setInputStr(item, itemShowStr, sb, fieldValue, "");
			setDateHtml(sb, item, false);
			break;

		case 5:
			setInputStr(item, itemShowStr, sb, fieldValue, "");
			setDateHtml(sb, item, true);
			break;

		case 6:
			// Height in px comes from the item source, 350 when empty; source "200" gives HEIGHT:
			// 200px.
			sb.append("<TEXTAREA style=\"WIDTH: 100%; HEIGHT: ").append(
					StringUtils.isEmpty(item.getSource()) ? "350" : item
							.getSource()).append("px\" ")
					.append(" id=\"").append(item.getNameEn()).append("\" ")
					.append(" name=\"").append(item.getNameEn()).append("\" ")
					.append(" length=\"").append(item.getLength())
					.append("\" ").append(" nameCn=\"").append(item.getNameCn())
					.append("\" ").append(" nameEn=\"").append(item.getNameEn())
					.append("\" ").append(itemShowStr).append(" >").append(
							escapeHtml(fieldValue)).append("</TEXTAREA>");
			break;
		case 7:
			setInputStr(item, itemShowStr, sb, fieldValue, "");
			break;

		case 8:
			// The value stays in a hidden input under the field name while the editor iframe is
			// shown beside it.
			String styleStr = " style=\"DISPLAY: none\" ";
			setInputStr(item, itemShowStr, sb, fieldValue, styleStr);
			int height = 350;
			if (StringUtils.isNotEmpty(item.getSource())) {
				// A non-numeric source throws NumberFormatException here.
				height = Integer.parseInt(item.getSource());
			}

			// With the default appPath and field body the src is
			// ../../../eWebEditor/ewebeditor.htm?id=body&style=mini.
			sb.append("<IFRAME id=\"eWebEditor_").append(item.getNameEn())
					.append("\" height=\"").append(height)
					.append("\"").append(" src=\"").append(appPath).append(
					"eWebEditor/ewebeditor.htm?id=").append(
					item.getNameEn()).append("&style=mini\"")
					.append(" frameBorder=\"0\" width=\"100%\" scrolling=\"no\">")
					.append("</IFRAME>");

			break;
		case 9:
			setInputStr(item, itemShowStr, sb, fieldValue, "");
			break;
		case 20:
			// fieldValue + "" passes the value's string form to getCn, which returns the text
			// shown to the user.
			String cn = im.getCn(item, fieldValue + "");
			setCommonInputStr(item, itemShowStr, sb, cn, fieldValue);
			// The single quote after the call closes the onClick attribute that setButtonStr
			// opens, so the rest becomes a style attribute whose closing quote is the one
			// setButtonStr appends.
			String onClickStr = "selectDataSD(\"" + item.getSource()
					+ "\",\"" + isSingle + "\","
					+ "\"" + item.getNameEn() + "\");'"
					+ " style='width:19px";
			setButtonStr(onClickStr, sb);
			break;
		// Unlisted source types produce an empty string.
		default:

			break;

		}
		return sb.toString();

	}

	/**
	 * 获取表单元素对应的Html代码-只读
	 * 
	 * @param form Form对象
	 * @param fieldName 表单元素ID 字段名称
	 * @param fieldValue 表单元素对应的值
	 * @return html代码
	 */
	public String getHtmlReadonly(Form form, String fieldName, Object fieldValue)
	{
		if (form == null)
			return "";
		ItemManager im = new ItemManager();
		Item item = im.getItem(fieldName, form.getItems());
		if (item == null)
			return "";

		//判断字段数据,若为空则自动填充默认值
		if (fieldValue == null) {
			fieldValue = "";
			// 如果允许自动获取默认值
			if (isGetDefaultValue) {
				fieldValue = im.getDefaultValue(item,session);
			}
		}

		im.setItemShow(item);
		String itemShowStr = im.getHtmlStr(item.getItemShow());
		if (StringUtils.isEmpty(itemShowStr))
			itemShowStr = " formUnid=\"" + item.getFormUnid() + "\" ";

		StringBuffer sb = new StringBuffer();
		String isSingle = StringUtils.isEmpty(item.getIsSingle()) ? "0" : item
				.getIsSingle();

		String sType = StringUtils.isEmpty(item.getSourceType()) ? "1" : item
				.getSourceType();
		// Same parsing rule as the editable path: empty means 1, non-numeric throws.
		int type = Integer.parseInt(sType);

		// Types 1, 2, 4, 5, 7 and 9 all become a span showing the escaped value; picker buttons
		// and date icons are left out.
		switch (type) {
		// 3:字典 4：日期 5：日期时间 6：大文本 8：在线编辑器
		case 1:
			setInputReadonlyStr(item, itemShowStr, sb, fieldValue, "");
			break;
		case 2:
			setInputReadonlyStr(item, itemShowStr, sb, fieldValue, "");
			break;
		case 3:
			setDictReadonlyStr(sb, item, fieldValue, itemShowStr, isSingle);
			break;

		case 4:
			setInputReadonlyStr(item, itemShowStr, sb, fieldValue, "");
			break;

		case 5:
			setInputReadonlyStr(item, itemShowStr, sb, fieldValue, "");
			break;

		case 6:
			// Same layout as the editable textarea, plus the readonly attribute.
			sb.append("<TEXTAREA readonly style=\"WIDTH: 100%; HEIGHT:")
					.append(
							StringUtils.isEmpty(item.getSource()) ? 350
									: item.getSource()).append("px\" ")
					.append(" id=\"").append(
					item.getNameEn()).append("\" ").append(" name=\"")
					.append(item.getNameEn()).append("\" ").append(" length=\"")
					.append(item.getLength()).append("\" ").append(" nameCn=\"")
					.append(item.getNameCn()).append("\" ").append(" nameEn=\"")
					.append(item.getNameEn()).append("\" ").append(itemShowStr)
					.append(" >").append(escapeHtml(fieldValue)).append("</TEXTAREA>");
			break;
		case 7:
			setInputReadonlyStr(item, itemShowStr, sb, fieldValue, "");
			break;

		case 8:
			int height = 350;
			if (StringUtils.isNotEmpty(item.getSource())) {
				height = Integer.parseInt(item.getSource());
			}
			// A text/plain script element is neither run nor rendered by the browser, so it holds
			// the content for the editor to read.
			sb.append("<script type=\"text/plain\" id=\"eWebEditor_")
					.append(fieldName).append("\" style=\"width:100%;\">");
			// 内容不能提前结束script元素
			sb.append(String.valueOf(fieldValue).replaceAll("(?i)</script", "&lt;/script"));
			sb.append("</script>");

			sb.append("<script type=\"text/javascript\">");
			// A two-button toolbar and contentEditable false make the editor view-only;
			// minFrameHeight takes the height computed above.
			sb.append("var editorOption = {");
			sb.append("toolbars:[['FullScreen','Preview']],");
			sb.append("wordCount:false,");
			sb.append("autoHeightEnabled:false,");
			sb.append("zIndex:1,");
			sb.append("minFrameHeight:").append(height).append(",");
			sb.append("elementPathEnabled:false,");
			sb.append("contentEditable:false");
			sb.append("};");
			// The variable and element ids use fieldName as passed, not the item's nameEn, so two
			// calls for one field on a page declare the same variable.
			sb.append("var editor_").append(fieldName)
					.append(" = new baidu.editor.ui.Editor(editorOption);");
			sb.append("editor_").append(fieldName).append(
					".render('eWebEditor_").append(fieldName).append("');");
			sb.append("</script>");

			break;
		case 9:
			setInputReadonlyStr(item, itemShowStr, sb, fieldValue, "");
			break;
		case 20:
			String cn = im.getCn(item, fieldValue + "");
			// Shows the resolved text in a span and still writes a hidden input with the raw value
			// under the field name.
			setCommonInputReadonlyStr(item, itemShowStr, sb, cn, fieldValue);
			break;
		default:

			break;

		}
		return sb.toString();

	}

	/**
	 * Appends a calendar icon whose click opens WdatePicker on the element with id nameEn, using
	 * yyyy-MM-dd HH:mm:ss when isDateTime is true and yyyy-MM-dd otherwise.
	 */
	private void setDateHtml(StringBuffer sb, Item item, boolean isDateTime)
	{
		String dateFormat = "";
		if (isDateTime)
			dateFormat = "yyyy-MM-dd HH:mm:ss";
		else
			dateFormat = "yyyy-MM-dd";
		sb.append("<SPAN><IMG style=\"CURSOR: pointer\"");
		// el names the input id written by setInputStr just before this call, so the input must
		// come first.
		sb.append("onclick=\"WdatePicker({el:'").append(item.getNameEn())
				.append("',dateFmt:'").append(dateFormat).append("'});\"");
		sb.append("align=\"absMiddle\" src=\"").append(appPath).append(
				"js/ucap/calendar/skin/datePicker.gif\" />");
		sb.append("</SPAN>");

	}

	/**
	 * Writes a read-only textarea with id nameEn_Cn_ holding the display text, followed by a
	 * hidden input with the raw value.
	 */
	private void setCommonInputStr(Item item, String itemShowStr,
			StringBuffer sb, String cn, Object fieldValue)
	{
		sb.append("<TEXTAREA id=\"").append(item.getNameEn())
				.append("_Cn_").append("\" class=\"")
				.append(InputReadClassName).append("\" readOnly row=\"2\"")
				.append(" style=\"height:40px\">").append(cn).append(
						"</TEXTAREA>&nbsp;");
		String styleStr = " style=\"DISPLAY: none\" ";
		setInputStr(item, itemShowStr, sb, fieldValue, styleStr);
	}

	private void setCommonInputReadonlyStr(Item item, String itemShowStr,
			StringBuffer sb, String cn, Object fieldValue)
	{
		// Same as setCommonInputStr but shows the text in a span.
		sb.append("<span id=\"").append(item.getNameEn())
				.append("_Cn_").append("\" class=\"")
				.append(InputReadClassName).append("\" style=\"height:40px\">")
				.append(cn).append("</span>&nbsp;");
		String styleStr = " style=\"DISPLAY: none\" ";
		setInputStr(item, itemShowStr, sb, fieldValue, styleStr);
	}

	/**
	 * Writes one radio or checkbox per dictionary entry; all share the field's name and id.
	 */
	private void setDictStr(List<Dictionary> dictList, Item item,
			String fieldValue, StringBuffer sb, String type, String itemShowStr)
	{
		// fieldValue "1,3" gives v = {"1","3"}, so among entries 1, 2 and 3 the first and third
		// are checked.
		String[] v = fieldValue.split(",");

		for (int i = 0; i < dictList.size(); i++) {
			Dictionary dict = dictList.get(i);
			sb.append("<input name=\"").append(item.getNameEn()).append("\"")
					.append(" id=\"").append(item.getNameEn()).append("\" ");
			sb.append(itemShowStr);
			sb.append(" value=\"");

			sb.append(dict.getValue()).append("\" type=\"").append(type).append(
					"\" ");

			if (ArrayUtils.contains(v, dict.getValue()))
				sb.append(" checked=true ");

			sb.append(">").append(dict.getName()).append("&nbsp;").append(
					"</input>");
		}
	}

	private void setDictReadonlyStr(List<Dictionary> dictList, Item item,
			String fieldValue, StringBuffer sb, String type, String itemShowStr)
	{
		// Values are matched as in setDictStr, but only the matching entries are shown.
		String[] v = fieldValue.split(",");

		sb.append("<span name=\"").append(item.getNameEn()).append("\"");
		sb.append(" id=\"").append(item.getNameEn()).append("\"");

		String names = "";
		String values = "";
		for (int i = 0; i < dictList.size(); i++) {
			Dictionary dict = dictList.get(i);
			// Matches are joined in dictionary order: entries 1:A, 2:B, 3:C with fieldValue "3,1"
			// give names "A,C" and values "1,3".
			if (ArrayUtils.contains(v, dict.getValue())) {
				// A comma is added only after the first match, so no list starts with one.
				if (StringUtils.isNotEmpty(values)) {
					names = names + ",";
					values = values + ",";
				}
				names = names + dict.getName();
				values = values + dict.getValue();
			}
		}

		// The value attribute lists the matched values; the visible text lists their names.
		sb.append(" value=\"").append(values).append("\">");
		sb.append(names).append("</span>");
	}

	private void setButtonStr(String onClickStr, StringBuffer sb)
	{
		// onClickStr sits inside single quotes, so strings inside it must use double quotes.
		sb.append("<INPUT  class=\"").append(BtnClassName).append("\" type=\"button\" value=\"\" ")
				.append(" onClick='").append(onClickStr).append("'").append(
						"/>");

	}

	/**
	 * Chooses the dictionary control by the item's dictionary type; without display settings, a
	 * dictionary type, a source, or a non-empty list it falls back to a plain input.
	 */
	private void setDictStr(StringBuffer sb, Item item, Object fieldValue,
			String itemShowStr, String isSingle) {
		String fieldName = item.getNameEn();
		boolean isDict = false;

		if (item.getItemShow() != null) {
			String dictType = item.getItemShow().getDictionaryType();
			String dictUnid = item.getSource();

			if (StringUtils.isNotEmpty(dictType)
					&& StringUtils.isNotEmpty(dictUnid)) {

				DictApi dictApi = new DictApi();
				List<Dictionary> dictList = dictApi.getDictList(dictUnid);

				if (dictList != null && !dictList.isEmpty()) {
					isDict = true;
					// A dictionary type outside 1, 2, 3, 5 and 11 leaves isDict true and writes
					// nothing; a non-numeric one throws NumberFormatException.
					int dictionaryType = Integer.parseInt(dictType);

					switch (dictionaryType) {
					case 1:
					case 11:
						sb.append("<select name=\"").append(fieldName).append(
								"\"").append(" id=\"").append(fieldName).append(
								"\" ").append(" nameCn=\"").append(
								item.getNameCn()).append("\" ").append(
								itemShowStr).append(" >");
						// An empty first option lets no value be chosen.
						sb.append("<option value=\"\">请选择</option>");
						for (Dictionary dict : dictList) {
							sb.append("<option value=\"");
							sb.append(dict.getValue()).append("\"");
							// Compares against the raw object, so only a String equal to the
							// entry's value selects it.
							if (dict.getValue().equals(fieldValue)) {
								sb.append(" selected=true");
							}
							sb.append(">").append(dict.getName()).append(
									"</option>");
						}
						sb.append("</select>");
						break;
					case 2:
						setDictStr(dictList, item, fieldValue + "", sb, "radio",
								itemShowStr);
						break;
					case 3:
						ItemManager im = new ItemManager();
						String cn = im.getCn(item, fieldValue + "");
						setCommonInputStr(item, itemShowStr, sb, cn, fieldValue);
						// isSingle goes in unquoted here; field dept with source src and isSingle
						// 0 gives selectDataSD(204,0,"dept","src");.
						String onClickStr = "selectDataSD(204," + isSingle
								+ "," + "\"" + item.getNameEn()
								+ "\",\"" + item.getSource()
								+ "\");";
						setButtonStr(onClickStr, sb);
						break;
					case 5:
						setDictStr(dictList, item, fieldValue + "", sb,
								"checkbox", itemShowStr);
						break;
					}
				}
			}
		}

		if (!isDict) {
			setInputStr(item, itemShowStr, sb, fieldValue, "");
		}

	}

	/**
	 * Read-only counterpart of setDictStr with the same fallback and type rules.
	 */
	private void setDictReadonlyStr(StringBuffer sb, Item item,
			Object fieldValue, String itemShowStr, String isSingle) {
		String fieldName = item.getNameEn();
		boolean isDict = false;

		if (item.getItemShow() != null) {
			String dictType = item.getItemShow().getDictionaryType();
			String dictUnid = item.getSource();

			if (StringUtils.isNotEmpty(dictType)
					&& StringUtils.isNotEmpty(dictUnid)) {

				DictApi dictApi = new DictApi();
				List<Dictionary> dictList = dictApi.getDictList(dictUnid);

				if (dictList != null && !dictList.isEmpty()) {
					isDict = true;
					int dictionaryType = Integer.parseInt(dictType);

					switch (dictionaryType) {
					case 1:
					case 11:
						sb.append("<span name=\"").append(fieldName).append(
								"\"").append(" id=\"").append(fieldName).append(
								"\" ").append(itemShowStr);

						Dictionary tmpDict = null;
						// The first entry whose value equals fieldValue wins.
						for (Dictionary dict : dictList) {
							if (dict.getValue().equals(fieldValue)) {
								tmpDict = dict;
								break;
							}
						}

						if (tmpDict != null) {
							sb.append(" value=\"").append(tmpDict.getValue())
									.append("\">").append(tmpDict.getName());
						} else {
							// With no match the span closes its tag and stays empty.
							sb.append(">");
						}

						sb.append("</span>");
						break;
					case 2:
						setDictReadonlyStr(dictList, item, fieldValue + "", sb,
								"radio", itemShowStr);
						break;
					case 3:
						// Uses getCn to resolve the display text, as the editable type 3 does.
						ItemManager im = new ItemManager();
						String cn = im.getCn(item, fieldValue + "");
						setCommonInputReadonlyStr(item, itemShowStr, sb, cn,
								fieldValue);
						break;
					case 5:
						setDictReadonlyStr(dictList, item, fieldValue + "", sb,
								"checkbox", itemShowStr);
						break;
					}
				}
			}
		}

		if (!isDict) {
			setInputReadonlyStr(item, itemShowStr, sb, fieldValue, "");
		}

	}

	/**
	 * Writes an INPUT whose value sits in single quotes; escapeHtml turns ' into &#39;, so the
	 * value cannot end the attribute early.
	 */
	private void setInputStr(Item item, String itemShowStr, StringBuffer sb,
			Object fieldValue, String style) {
		// style goes first, e.g. DISPLAY: none to hide the input behind a display element.
		sb.append("<INPUT ").append(style);
		sb.append(" name=\"").append(item.getNameEn()).append("\" ").append(
				" id=\"").append(item.getNameEn()).append("\" ").append(
				" length=\"").append(item.getLength()).append("\" ").append(
				" nameCn=\"").append(item.getNameCn()).append("\" ").append(
				" nameEn=\"").append(item.getNameEn()).append("\" ").append(
				" sourceType=\"").append(item.getSourceType()).append("\" ")
				.append(" value='").append(escapeHtml(fieldValue)).append("' ").append(
						" class=\"").append(InputClassName).append("\" ");
		sb.append(itemShowStr);
		sb.append("/>");

	}

	/**
	 * Writes a span with the same attributes as setInputStr, except sourceType, and shows the
	 * escaped value as its text as well.
	 */
	private void setInputReadonlyStr(Item item, String itemShowStr,
			StringBuffer sb, Object fieldValue, String style) {
		sb.append("<span ").append(style);
		sb.append(" name=\"").append(item.getNameEn()).append("\" ").append(
				" id=\"").append(item.getNameEn()).append("\" ").append(
				" length=\"").append(item.getLength()).append("\" ").append(
				" nameCn=\"").append(item.getNameCn()).append("\" ").append(
				" nameEn=\"").append(item.getNameEn()).append("\" ").append(
				" value='").append(escapeHtml(fieldValue)).append("' ").append(
				" class=\"").append(InputClassName).append("\" ");
		sb.append(itemShowStr);
		sb.append(">").append(escapeHtml(fieldValue)).append("</span>");

	}

	/**
	 * 获取表单元素对应的Html代码
	 * 
	 * @param formUnid 表单ID
	 * @param formType 表单类型
	 * @param fieldName 表单元素ID 字段名称
	 * @param fieldValue 表单元素对应的值
	 * @return html代码
	 */
	public String getHtml(String formUnid, String formType, String fieldName,
			Object fieldValue) {
		// A form id that does not resolve gives a null form and so an empty string.
		Form form = getForm(formUnid, formType);
		return getHtml(form, fieldName, fieldValue);
	}

	/**
	 * 获取表单元素对应的Html代码-只读
	 * 
	 * @param formUnid 表单ID
	 * @param formType 表单类型
	 * @param fieldName 表单元素ID 字段名称
	 * @param fieldValue 表单元素对应的值
	 * @return html代码
	 */
	public String getHtmlReadonly(String formUnid, String formType,
			String fieldName, Object fieldValue) {
		Form form = getForm(formUnid, formType);
		return getHtmlReadonly(form, fieldName, fieldValue);
	}

	/**
	 * 获取表单元素对应的Html代码
	 * 
	 * @param formUnid 表单ID
	 * @param formType 表单类型
	 * @param fieldName 表单元素ID 字段名称
	 * @param fieldValue 表单元素对应的值
	 * @param isReadonly 是否只读 true:只读, false:可编辑
	 * @return html代码
	 */
	public String getHtml(String formUnid, String formType, String fieldName,
			Object fieldValue, boolean isReadonly)
	{
		String resultStr = "";
		// Picks the read-only or editable renderer; both resolve the form the same way.
		if (isReadonly)
			resultStr = getHtmlReadonly(formUnid, formType, fieldName,
					fieldValue);
		else
			resultStr = getHtml(formUnid, formType, fieldName, fieldValue);

		return resultStr;
	}

	/**
	 * 获取表单元素对应的Html代码
	 * 
	 * @param form 表单对象 Form
	 * @param fieldName 表单元素ID 字段名称
	 * @param fieldValue 表单元素对应的值
	 * @param isReadonly 是否只读 true:只读, false:可编辑
	 * @return html代码
	 */
	public String getHtml(Form form, String fieldName, Object fieldValue,
			boolean isReadonly) {
		String resultStr = "";
		if (isReadonly)
			resultStr = getHtmlReadonly(form, fieldName, fieldValue);
		else
			resultStr = getHtml(form, fieldName, fieldValue);

		return resultStr;
	}

	/**
	 * 根据表单类型获取对应的jsp文件名称
	 * 
	 * @param formUnid 表单ID
	 * @param formType 表单类型 01:表单Id, 02:显示表单Id, 03:组合表单Id
	 * @return jsp文件名称
	 */
	public String getJspName(String formUnid, String formType) {
		// Also returns null when formType matches no known type.
		Form form = getForm(formUnid, formType);
		if (form == null)
			return null;
		// A plain form maps to its English name; any other type appends the given id, e.g. name
		// orders and id 42 give orders_42.
		if (formType.equals(FormType.CommonForm))
			return form.getNameEn();
		return form.getNameEn() + "_" + formUnid;
	}

	/**
	 * 转义html特殊字符，使字段值留在所在的属性或标签内
	 * 
	 * @param value 字段值
	 * @return 转义后的值
	 */
	static String escapeHtml(Object value) {
		// & is replaced first so the entities added by later replacements are not escaped again;
		// "a<b" becomes "a&lt;b", and null becomes "null".
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	public String getAppPath() {
		return appPath;
	}

	/**
	 * Affects later calls only; markup already built keeps the old prefix.
	 */
	public void setAppPath(String appPath) {
		this.appPath = appPath;
	}

	/**
	 * Read by both renderers only when the field value is null.
	 */
	public void setGetDefaultValue(boolean isGetDefaultValue) {
		this.isGetDefaultValue = isGetDefaultValue;
	}

	/**
	 * The session is passed to ItemManager.getDefaultValue when a default is filled in.
	 */
	public void setSession(Session session) {
		this.session = session;
	}
}
