/*
 * Turns stored form HTML into JSP pages. parserForm decides which forms to render and where to
 * write them. For each form, parserCommonForm loads its saved HTML, and getFormParsedHtml swaps
 * each input of class inputbox for a JSP expression that reads the bound bean property.
 * parserFormHead then prepends a header filled from a template file. Composite forms yield one
 * page per common or show form listed in their tabs, each built from that form's own mapping. All
 * paths come from static fields computed once from EnvironmentUtil when the class loads.
 */
package com.pelnetro.ucapx.redevelop.codetool.util;

import com.pelnetro.ucap.platform.cache.composeform.ComposeForm;
import com.pelnetro.ucap.platform.cache.composeform.Tab;
import com.pelnetro.ucap.platform.cache.form.Form;
import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucap.util.FileOperate;
import com.pelnetro.ucapx.form.CommonFormApi;
import com.pelnetro.ucapx.form.ComposeFormApi;
import com.pelnetro.ucapx.form.FormType;
import com.pelnetro.ucapx.form.FormUtilsApi;
import com.pelnetro.ucapx.redevelop.RedevelopException;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FieldProperty;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FormMapping;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FormMappingFactory;
import com.pelnetro.ucapx.redevelop.codetool.mapping.MappingException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.htmlparser.NodeFilter;
import org.htmlparser.Parser;
import org.htmlparser.filters.AndFilter;
import org.htmlparser.filters.HasAttributeFilter;
import org.htmlparser.filters.TagNameFilter;
import org.htmlparser.nodes.TagNode;
import org.htmlparser.util.NodeList;
import org.htmlparser.util.ParserException;

/**
 * 将表单模板，转化为JSP
 */
public class FormPageTemplate {
	private static final Log LOG = LogFactory.getLog(FormPageTemplate.class);
	/**
	 * 获取当期系统存放表单路径
	 */
	private static String systemPath = EnvironmentUtil.getInstance()
			.getAppPath();

	/**
	 * 获取表单存放物理路径
	 */
	private static String formHtmlPath = systemPath + "html"
			+ File.separator;

	/**
	 * 设置默认编码
	 */
	private static String defaultCharset = "UTF-8";
	/**
	 * 获取二开模板存放目录
	 */
	private static final String REDEVELOPER_TEMPLATE_FOLDER = EnvironmentUtil
			.getInstance().getWebInfPath()
			+ File.separator
			+ "templates"
			+ File.separator + "redevelop";

	/**
	 * 主表模板存放路径
	 */
	private static final String PRIMARY_TEMPLATE_FILE_NAME = REDEVELOPER_TEMPLATE_FOLDER
			+ File.separator + "formJspHead.gn";

	/**
	 * 从表模存放平路径
	 */
	private static final String FOREIGN_TEMPLATE_FILE_NAME = REDEVELOPER_TEMPLATE_FOLDER
			+ File.separator + "formJspHead.gn";

	/**
	 * 应用JSP路径
	 */
	private static final String APP_JSP_PATH_TEMPLATE = systemPath + "$AppName$"
			+ File.separator + "jsp" + File.separator;

	/**
	 * Writes the page under systemPath/appEnName/jsp/ as nameEn.jsp, or show_nameEn.jsp for show
	 * forms. formType must not be null because equals is called on it, and types other than
	 * composite, common and show write nothing.
	 */
	public void parserForm(String appId, String appEnName,
			FormMapping formMapping, String formType) throws RedevelopException {
		String parsedHtml = "";
		// Both an app id and an English app name are needed to build paths; without either,
		// nothing is written.
		if (StringUtils.isEmpty(appId) || StringUtils.isEmpty(appEnName)) {
			return;
		}
		String appJspPath = APP_JSP_PATH_TEMPLATE.replace("$AppName$",
				appEnName);
		FormUtilsApi formApi = new FormUtilsApi();
		// 如果为组合表单，建一个页面，对应组合表单中的每一个表单
		if (formType.equals(FormType.ComposeForm)) {
			ComposeFormApi composeFormApi = new ComposeFormApi();
			ComposeForm composeForm = composeFormApi.getComposeForm(formMapping.getFormUnid(), null);
			List<Tab> tabList = composeForm.getTabs();
			Form mainForm = formApi.getForm(composeForm.getMainFormId(),
					composeForm.getMainFormType());
			// A composite with no tabs skips this block and the method ends without writing
			// anything.
			if (tabList != null && !tabList.isEmpty()) {
				for (Tab tabItem : tabList) {
					// Contents and types are parallel comma-separated lists, so the i-th form id
					// is read with the i-th type.
					String[] contents = tabItem.getContents().split(",");
					String[] types = tabItem.getTypes().split(",");
					// A tab with fewer types than contents ends the whole call, so later tabs are
					// not written either; surplus types are ignored.
					if (contents.length > types.length) {
						return;
					}
					for (int i = 0; i < contents.length; i++) {
						// Tab entries of any other type are skipped.
						if (FormType.CommonForm.equals(types[i]) || FormType.ShowForm.equals(types[i])) {
							Form commonForm = formApi.getForm(contents[i],
									types[i]);
							// 每个页面由其表单自己的映射生成
							FormMapping tabMapping = getFormMapping(commonForm);
							// Only the form whose unid equals the composite's main form is
							// rendered with isPrimary true.
							if (commonForm.getUnid().equals(
									mainForm.getUnid()))
								parsedHtml = parserCommonForm(appId,
										tabMapping, true);
							else
								parsedHtml = parserCommonForm(appId,
										tabMapping, false);
							// 组装表单路径
							String filePath = appJspPath
									+ commonForm.getNameEn() + ".jsp";
							if (FormType.ShowForm.equals(types[i]))
								filePath = appJspPath + "show_"
										+ commonForm.getNameEn() + ".jsp";
							writeHtmlToFile(filePath, parsedHtml);
						}
					}
				}
				return;
			}
		} else if (formType.equals(FormType.CommonForm) || formType.equals(FormType.ShowForm)) {
			// The form is looked up as a common form even when formType is show; only the file
			// name differs.
			Form commonForm = formApi.getForm(formMapping.getFormUnid(), FormType.CommonForm);
			String filePath = appJspPath + commonForm.getNameEn() + ".jsp";
			if (FormType.ShowForm.equals(formType))
				filePath = appJspPath + "show_" + commonForm.getNameEn()
						+ ".jsp";
			// Here the caller's own mapping is used, and the page is always rendered as primary.
			parsedHtml = parserCommonForm(appId, formMapping, true);
			writeHtmlToFile(filePath, parsedHtml);
		}
	}

	/**
	 * @Description: 写html到jsp文件
	 * @param filePath
	 * @param fileContent
	 */
	private void writeHtmlToFile(String filePath, String fileContent) {
		FileOperate.writeStringToFile(filePath, fileContent, defaultCharset);
	}

	/**
	 * 生成JSP页面头部
	 * 
	 * @param formMapping
	 * @param isPrimary
	 * @return
	 */
	private String parserFormHead(FormMapping formMapping, boolean isPrimary)
			throws RedevelopException {
		String codeContent = "";
		String beanFullClass = formMapping.getName();
		// For a mapping named com.x.Order, packageName is com.x and beanName is Order; a name
		// without a dot makes lastIndexOf return -1 and substring throw.
		String packageName = beanFullClass.substring(0,
				beanFullClass.lastIndexOf('.'));
		String beanName = beanFullClass.substring(packageName.length() + 1);
		String primaryKeyName = "";
		// 获取主键名称
		List<FieldProperty> primaryFieldList = formMapping.getPrimaries();
		if (primaryFieldList != null && !primaryFieldList.isEmpty()) {
			// Only the first primary field is used; with none, $PrimaryKeyName$ is replaced by an
			// empty string.
			primaryKeyName = primaryFieldList.get(0).getName();
			primaryKeyName = GeneratorUtil.upperFirstChar(primaryKeyName);
		}

		Map<String, String> compareMap = new HashMap<String, String>();
		compareMap.put("$BeanFullClass$", beanFullClass);
		// Manager keys append Manager, e.g. com.x.OrderManager and OrderManager.
		compareMap.put("$BeanManagerFullClass$", beanFullClass + "Manager");
		compareMap.put("$BeanName$", beanName);
		compareMap.put("$BeanManagerName$", beanName + "Manager");
		compareMap.put("$BeanObjectName$", GeneratorUtil.lowerFirstChar(beanName));
		compareMap.put("$PrimaryKeyName$", primaryKeyName);
		// Both constants name formJspHead.gn, so either branch reads the same file.
		String templateFileName = PRIMARY_TEMPLATE_FILE_NAME;
		if (!isPrimary)
			templateFileName = FOREIGN_TEMPLATE_FILE_NAME;
		codeContent = GeneratorUtil.getCodeContentByTemplate(
				templateFileName, compareMap, defaultCharset);
		return codeContent;
	}

	/**
	 * 解析普通表单
	 * 
	 * @param appId
	 * @param formMapping
	 * @param isPrimary
	 */
	private String parserCommonForm(String appId, FormMapping formMapping,
			boolean isPrimary) throws RedevelopException {
		String parsedHtml = "";
		try {
			CommonFormApi formApi = new CommonFormApi();
			Form formObj = formApi.getForm(formMapping.getFormUnid());
			// HTML is read from formHtmlPath/appId/formUnid.html; a missing file raises
			// RedevelopException, which is rethrown below so no page is written.
			String formHtml = loadHtml(formHtmlPath + appId + "/"
					+ formMapping.getFormUnid() + ".html");
			formObj.getNameEn();
			// 设置表单属性Mapping集合
			List<FieldProperty> fieldList = formMapping.getProperties();
			// 获取mapping表名
			String mappingTableName = getMappingTbName(formMapping);
			parsedHtml = getFormParsedHtml(fieldList, mappingTableName,
					formHtml);
			// The header goes before the body, so each page starts with the template text.
			parsedHtml = parserFormHead(formMapping, isPrimary) + parsedHtml;
		} catch (RedevelopException e) {
			LOG.error(e);
			// 页面生成出错时不写空页面
			throw e;
		}
		return parsedHtml;
	}

	/**
	 * 生成解析好的表单HTML
	 * 
	 * @param fieldList
	 * @param mappingTableName
	 * @param formHtml
	 * @return
	 */
	private String getFormParsedHtml(List<FieldProperty> fieldList,
			String mappingTableName, String formHtml) {
		String resultHtml = formHtml;
		try {
			Parser parser = new Parser(resultHtml);
			// 动态解析替换JSP标签
			NodeFilter filterInput = new AndFilter(new TagNameFilter("input"),
					new HasAttributeFilter("class", "inputbox"));
			// Only input tags whose class attribute is inputbox are replaced; every other tag
			// stays as written.
			NodeList nodeList = parser.extractAllNodesThatMatch(filterInput);
			// 获得表单中input标签
			for (int i = 0; i < nodeList.size(); i++) {
				TagNode tagNode = (TagNode) nodeList.elementAt(i);
				String oldHtml = tagNode.toHtml();
				String attName = tagNode.getAttribute("name");
				// A trailing slash in the name, as in title/, is dropped so the name can match a
				// column.
				if (!StringUtils.isEmpty(attName)
						&& attName.substring(attName.length() - 1).equals("/")) {
					attName = attName.substring(0, attName.length() - 1);
				}
				// 获取对应的表单属性名称
				String fieldMappingName = getMappingName(fieldList, attName);
				String formFieldValue = "";
				// For table name Order and column TITLE mapped to property title, the value is
				// lowerFirstChar("Order") + ".get" + upperFirstChar("title") + "()"; unmapped
				// inputs pass an empty string literal instead.
				if (StringUtils.isNotEmpty(fieldMappingName)) {
					// 组装表单属性对应Mapping body的get方法
					formFieldValue = GeneratorUtil.lowerFirstChar(mappingTableName)
							+ ".get"
							+ GeneratorUtil.upperFirstChar(fieldMappingName) + "()";
				} else {
					formFieldValue = "\"\"";
				}
				String replaceHtml = "<%=fuApi.getHtml(form,\"" + attName
						+ "\"," + formFieldValue + ")%>";
				// Replacement is by text: every place in resultHtml equal to the node's toHtml
				// output is replaced, so identical inputs are all replaced at once.
				resultHtml = resultHtml.replace(oldHtml, replaceHtml);
			}
		} catch (ParserException e) {
			// On a parse error the error is logged and the HTML is returned as replaced up to that
			// point.
			LOG.error(e);
		}
		return resultHtml;
	}

	/**
	 * 获取表单的映射，映射文件以表单英文名命名
	 * 
	 * @param form
	 * @return
	 */
	private FormMapping getFormMapping(Form form) throws RedevelopException {
		FormMapping mapping = null;
		try {
			// Mappings are found by the form's English name; a lookup error and a null result both
			// surface as RedevelopException.
			mapping = FormMappingFactory.produce(form.getNameEn());
		} catch (MappingException e) {
			throw new RedevelopException(e);
		}
		if (mapping == null) {
			throw new RedevelopException("表单" + form.getNameEn() + "没有映射文件！");
		}
		return mapping;
	}

	/**
	 * 获取Mapping表名称
	 * 
	 * @param formMapping
	 * @return
	 */
	private String getMappingTbName(FormMapping formMapping) {
		// Keeps everything after the last dot, e.g. Order from com.x.Order; a name without a dot
		// is returned whole.
		String mappingTbName = formMapping.getName();
		return mappingTbName
				.substring(mappingTbName.lastIndexOf('.') + 1);
	}

	/**
	 * 获取属性字段对应的mapping文件名
	 * 
	 * @param fieldList
	 * @param fieldName
	 */
	private String getMappingName(List<FieldProperty> fieldList,
			String fieldName) {
		String mappingName = "";
		// The first field whose column equals fieldName wins; no match, including a null
		// fieldName, gives an empty string.
		for (FieldProperty item : fieldList) {
			if (item.getColumn().equals(fieldName)) {
				mappingName = item.getName();
				break;
			}
		}
		return mappingName;
	}

	/**
	 * 加载html
	 * 
	 * @param filePath
	 * @return
	 */
	private String loadHtml(String filePath) throws RedevelopException {
		StringBuilder htmlSb = new StringBuilder();
		File file = new File(filePath);
		// Existence is checked before opening, so a missing file raises RedevelopException rather
		// than an IOException.
		if (!file.exists()) {
			throw new RedevelopException("模板文件不存在！");
		}
		try {
			FileInputStream fis = new FileInputStream(file);
			InputStreamReader isr = null;
			if (StringUtils.isNotEmpty(defaultCharset)) {
				isr = new InputStreamReader(fis, defaultCharset);
			} else {
				isr = new InputStreamReader(fis);
			}
			BufferedReader br = new BufferedReader(isr);
			String s = null;
			// readLine strips line endings and each line gets \n appended, so CRLF input comes
			// back with LF and any non-empty result ends with a newline.
			while ((s = br.readLine()) != null) {
				htmlSb.append(s + "\n");
			}
			fis.close();
		} catch (IOException e) {
			// An IO error is printed, and whatever was read before it is returned.
			e.printStackTrace();
		}
		return htmlSb.toString();
	}
}
