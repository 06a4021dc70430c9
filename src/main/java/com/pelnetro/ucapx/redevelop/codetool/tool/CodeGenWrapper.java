/*
 * Turns a module's forms into generated Java sources, page files and saved mapping records.
 * execute first resolves the module and application. It then reads master/sub-form pairs from the
 * platform database and adds an itemMaps entry to the request JSON for each requested form that
 * has none. Next it builds one FormMapping per entry, with the form's fields, primary keys and
 * sub-forms. genCode writes the source files, genShowFiles writes the page files and genMapping
 * saves the mappings, each later step running only if the one before returned true. In the shared
 * pair array row 0 is skipped by every loop, and each later row holds a master form unid in column
 * 0 and a sub-form unid in column 1.
 */
package com.pelnetro.ucapx.redevelop.codetool.tool;

import com.pelnetro.ucap.db.JDBCTool;
import com.pelnetro.ucap.frame.util.GlobalUtils;
import com.pelnetro.ucap.jdbc.core.JdbcTemplate;
import com.pelnetro.ucap.platform.cache.form.Form;
import com.pelnetro.ucap.platform.cache.form.Item;
import com.pelnetro.ucap.resource.ResourceCache;
import com.pelnetro.ucap.resource.ResourceContext;
import com.pelnetro.ucap.resource.ResourceException;
import com.pelnetro.ucap.session.GlobalResource;
import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucap.util.FileOperate;
import com.pelnetro.ucap.util.PropertyBase;
import com.pelnetro.ucapx.businessmodule.BusinessModuleApi;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FieldProperty;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FormMapping;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FormMappingDAO;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FormProperty;
import com.pelnetro.ucapx.redevelop.codetool.mapping.Mapping;
import com.pelnetro.ucapx.redevelop.codetool.mapping.MappingDAO;
import com.pelnetro.ucapx.redevelop.codetool.mapping.MappingException;
import com.pelnetro.ucapx.redevelop.codetool.mapping.MappingFactory;
import com.pelnetro.ucapx.redevelop.codetool.mapping.ModuleProperty;
import com.pelnetro.ucapx.redevelop.codetool.mapping.SubFormProperty;
import com.pelnetro.ucapx.redevelop.codetool.util.GeneratorUtil;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Code generator wrapper class
 */
public class CodeGenWrapper {
	private static final Log log = LogFactory.getLog(CodeGenWrapper.class);
	
	/**
	 * Construct different kinds of generators,using the appropriate generator to produce the code.
	 * @param formMappingList   The form-parameter list which is built.
	 * @param appUnid           The application unid which the module belongs to
	 * @param moduleId          The module ID
	 * @param sourceFolder      Source folder storing java code.
	 * @param rs                Relations of master-slave forms.
	 * @return                  Return true.
	 */
	public boolean genCode(List<FormMapping> formMappingList,String appUnid,String moduleId,String sourceFolder,String[][] rs){
		// Never changed below, so genCode returns true on every normal return, including for a
		// null or empty list.
		boolean flag = true;
		if(formMappingList == null || formMappingList.isEmpty()){
			return flag;
		}
		//Create some generators which construct a special file that combines with forms.
		ActionGenerator ag = new ActionGenerator();
        BeanGenerator bg = new BeanGenerator();
        DAOGenerator dg = new DAOGenerator();   
        ManagerGenerator mg = new ManagerGenerator();
        GetterGenerator gg = new GetterGenerator();
        
        //The file to store actions
        String propertiesFilePath = EnvironmentUtil.getInstance().getWebInfPath() + File.separator + "redevelopverbs_";
        GlobalResource gr = GlobalUtils.getApp(null);
        //get the app name
		String appName = gr.getData(appUnid,"app_name_en");			
		// Example: an app whose app_name_en is crm gives the getWebInfPath directory plus
		// redevelopverbs_crm.properties, so one file collects the action entries of every master
		// form of that app.
		propertiesFilePath = propertiesFilePath + appName + ".properties";	
		
		//Generate forms orderly
		for(FormMapping formMapping:formMappingList){
			// Null entries are skipped without writing anything.
			if(formMapping == null){
				continue;
			}
			
			String formUnid = formMapping.getFormUnid();
			// A form is a slave when it appears as the sub-form in any pair. Slaves get no action
			// class and no properties entry, but every other file is still written.
			boolean isSlave = isSlave(formUnid,rs);
			
			//Generate java source
			if(!isSlave){
				String actionString = ag.generate(formMapping);
				FileOperate actionFp = new FileOperate(GeneratorUtil.getActionFileName(sourceFolder,formMapping));
				//Begin writting java file
				actionFp.createFolderAndWriteFile(actionString);
			}
			
			// Bean, DAO, manager and getter files are written for every form, master or slave,
			// each to the path GeneratorUtil builds from the source folder and mapping.
			String beanString = bg.generate(formMapping);
			FileOperate beanFp = new FileOperate(GeneratorUtil.getBeanFileName(sourceFolder,formMapping));
			//Begin writting java file
			beanFp.createFolderAndWriteFile(beanString);
			
			String daoString = dg.generate(formMapping);
			FileOperate daoFp = new FileOperate(GeneratorUtil.getDAOFileName(sourceFolder,formMapping));
			//Begin writting java file 
			daoFp.createFolderAndWriteFile(daoString);
			
			// Read data and write into the file
			String managerString = mg.generate(formMapping);
			FileOperate managerFp = new FileOperate(GeneratorUtil.getManagerFileName(sourceFolder,formMapping));
			//Begin writting java file
			managerFp.createFolderAndWriteFile(managerString);
			
			String getterString = gg.generate(formMapping);
			FileOperate getterFp = new FileOperate(GeneratorUtil.getGetterFileName(sourceFolder,formMapping));
			//Begin writting java file 
			getterFp.createFolderAndWriteFile(getterString);
			
			if(!isSlave){
				String actionName = formMapping.getName();
				// The key is the part after the last dot passed through lowerFirstChar; with no
				// dot, lastIndexOf gives -1 and the whole name is used. Example: name
				// com.acme.OrderInfo gives OrderInfo before lowerFirstChar and the value
				// com.acme.OrderInfoAction.
				String key = GeneratorUtil.lowerFirstChar(actionName.substring(actionName.lastIndexOf(".")+1));
				String value = actionName + "Action";
				// The boolean returned by writeProperties is ignored here.
				writeProperties(propertiesFilePath,key,value);
			}
			
			
		}
		return flag;
	}
	
	/**
	 * Compose JSON which has already existed with the supplementary content.
	 * @param oldJson     The existing JSON
	 * @param formIdList  The forms need to be generated.
	 * @param moduleProperty Mapping information of the module in system.
	 * @return  JSON which has already been supplementary
	 */
	public JSONObject composeJSON(JSONObject oldJson,List<String> formIdList,ModuleProperty moduleProperty){
		// json and oldJson are the same object, so the caller's JSON is changed in place and also
		// returned.
		JSONObject json = oldJson;
		// A null formIdList leaves the JSON unchanged; getFormIdList(moduleId) returns null when
		// the module has no forms or the query fails.
		if(oldJson == null || formIdList == null){
			return json;
		}
		JSONArray arr = oldJson.getJSONArray("itemMaps");
		
		//Insert formUnid if there exists no formUnid in JSON
		for(String formId:formIdList){
			// Entries are matched by formUnid, so forms the caller already configured keep their
			// class, table and column names, and only missing forms get defaults from
			// buildFormMappingJson.
			boolean exist = isExist(formId,arr);
			if(!exist){
				JSONObject formJson = buildFormMappingJson(formId);
				arr.add(formJson);
			}
		}
		// arr is the array held by oldJson, so this put stores the same array that the new entries
		// were just added to.
		json.put("itemMaps", arr);
		return json;
	}
	/**
	 * Get all forms owned by the module when the module has not configured.
	 * @param moduleId
	 * @return
	 */
	public List<String> getFormIdList(String moduleId){
		List<String> formList = null;
		// Single quotes in moduleId are doubled so the id stays inside the SQL string literal.
		String selectSql = "select form_unid from ucap_form t where t.form_module_unid='" + StringUtils.replace(moduleId, "'", "''") + "'";
		JdbcTemplate jt = JDBCTool.getPlatformDBTool();
		try{
			jt.open();
			String[][] rs = jt.queryForArray(selectSql);
			// Row 0 is skipped, so at least two rows are needed to yield any id. With none, or
			// after an SQLException, null is returned rather than an empty list.
			if(rs != null && rs.length > 1){
				formList = new ArrayList<String>();
				for(int i = 1;i < rs.length;i ++){
					formList.add(rs[i][0]);
				}
			}
		}catch(SQLException e){
			log.error(e);
		}finally{
			// Closed in finally so the connection is released both on success and after an
			// SQLException.
			jt.close();
		}
		
		return formList;
	}
	
	/**
	 * Get the sub forms of the forms needed to be generated. 
	 * @param formIdList
	 * @param rs
	 * @return
	 */
	public List<String> getFormIdList(List<String> formIdList,String[][] rs){
		List<String> formList = null;
		// The given list itself is extended and returned, so the caller's list gains every direct
		// and indirect sub-form.
		formList = getSubFormIdList(formIdList,rs);
		return formList;
	}
	
	/**
	 * Execute the job of generating source code with moduleId/formId
	 * @param moduleId
	 * @param formIds
	 * @param json
	 * @return    If generating successfully,success will be returned.
	 */
	public boolean execute(String moduleId,String formIds,JSONObject json) {
		boolean flag = true;
	    String appId = null;
        //Without a module, take the module and app from the first form
		if(StringUtils.isEmpty(moduleId)){
			// Only the first comma-separated id is used to find the module and app; the remaining
			// ids are not checked against them.
			String formId = formIds.split(",")[0];
			ResourceContext rc = ResourceContext.newInstance();
			try{
				ResourceCache cache = rc.getResourceCache("form");
				Form form = (Form)cache.getResource(formId);
				moduleId = form.getModuleUnid();
				appId = form.getBelongToApp();
			}catch(ResourceException e){
				e.printStackTrace();
				//Without the form, the module and app are unknown
				return false;
			}
		}
		// appId is still empty when moduleId was given or the form had no app, and the module's
		// owning app is then looked up.
		if(StringUtils.isEmpty(appId)){
			BusinessModuleApi bai = new BusinessModuleApi();
			appId = bai.getMoudle(moduleId).getBelongApp();
		}
		
		ModuleProperty moduleProperty = null;
		Mapping mapping = null;
		try{
			mapping = MappingFactory.produce();
			// moduleProperty stays null when no mapping exists yet. Below, it is read only when a
			// sub-form has no itemMaps entry.
			moduleProperty = mapping == null ? null : mapping.getModuleProperty(moduleId);
		}catch(MappingException e){
			// A mapping read failure returns before any file is written.
			flag = false;
			log.error(e);
			return flag;
		}
		List<String> formIdList = null;
		//Master-slave relations.
		String[][] rs = getRelations(moduleId);	
		//The relations could not be read
		if(rs == null){
			return false;
		}
		
		//If formIds is empty,then generate code for all forms of the module.
		if(!StringUtils.isEmpty(formIds)){		
			// Ids are kept exactly as split, with no trimming, so spaces around commas become part
			// of an id.
			String[] formIdArr = formIds.split(",");
			formIdList = new ArrayList<String>();
			for(String formId:formIdArr){
				formIdList.add(formId);
			}
			
		}else{
			// May be null, in which case composeJSON adds nothing and only forms already in
			// itemMaps are generated.
			formIdList = getFormIdList(moduleId);
		}
		
		JSONObject moduleJson = composeJSON(json,formIdList,moduleProperty);
		
		// Builds one FormMapping per itemMaps entry, including entries the caller sent for forms
		// outside formIdList.
		List<FormMapping> formMappingList = getFormMappingList(moduleJson,rs,moduleProperty);
		// Read from the request json, which is the same object composeJSON returned.
		String sourceFolder = json.getString("sourceFolder");		
		flag = genCode(formMappingList,appId,moduleId,sourceFolder,rs);
		
		//Generate shows of forms in WebRoot
		if (flag){		
			String moduleFilePath = json.getString("webRoot");
			GlobalResource grApp = GlobalUtils.getApp(null);
			// The page files get the app's English name, looked up from appId.
			flag = genShowFiles(appId,formMappingList,moduleFilePath,grApp.getData(appId,"app_name_en"));
		}
		//Generate configuring file of forms
		if (flag){
			// Passes the mapping read at the start, so an existing module entry is reused and
			// extended.
			flag = genMapping(mapping,formMappingList,moduleId,json);
		}
		
		return flag;
	}
	
	/**
	 * An existing module entry is reused; otherwise one is built from the JSON's moduleName,
	 * package and webRoot. One FormProperty holding bean name, unid, table and title is then added
	 * per form mapping, before the whole mapping and each form mapping are saved.
	 */
	public boolean genMapping(Mapping mapping,List<FormMapping> formMappingList,String moduleId,JSONObject json){
		boolean result = true;
		ModuleProperty moduleProperty = null;
		if(mapping != null){
			moduleProperty = mapping.getModuleProperty(moduleId);
		}
		if (moduleProperty == null){
			moduleProperty = new ModuleProperty();
			moduleProperty.setId(moduleId);
			moduleProperty.setName(json.getString("moduleName"));
			moduleProperty.setSrc(json.getString("package"));
			moduleProperty.setWebName(json.getString("webRoot"));
		}
		// With a null list the module entry is still saved, just without new forms.
		if (formMappingList != null)
		for(int i = 0;i < formMappingList.size();i++){
			FormMapping formMapping = formMappingList.get(i);
			FormProperty fp = new FormProperty();
			fp.setBeanName(formMapping.getName());
			fp.setId(formMapping.getFormUnid());
			fp.setTableName(formMapping.getTable());
			fp.setTitle(formMapping.getTitle());
			moduleProperty.addProperty(fp);
		}
		if(mapping == null){
			mapping = new Mapping();
		}
		mapping.addProperty(moduleProperty);
		try{
			// result starts from the module save and is ANDed with each form save. Because &= does
			// not short-circuit, every form mapping is saved even after an earlier failure, and
			// true comes back only if all saves succeed.
			result = MappingDAO.save(mapping);
			if (formMappingList != null)
			for(int i = 0;i < formMappingList.size();i ++){
				FormMapping formMapping = formMappingList.get(i);
				result &= FormMappingDAO.save(formMapping);
			}
		}catch(MappingException e){
			// A MappingException skips the remaining saves and reports false.
			result = false;
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Its result decides whether genMapping runs in execute.
	 */
	public boolean genShowFiles(String appId,List<FormMapping> formMappingList,String filePath,String appName){
		boolean flag = true;
		flag = GeneratorUtil.generateShowFile(appId,formMappingList,filePath,appName);
		return flag;
	}
	
	/**
	 * Builds one FormMapping per itemMaps entry. The bean name is package plus className and the
	 * title is the form's display name. Fields and primary keys come from the cached form matched
	 * against the entry's columnNames and propertyNames, and sub-forms come from the pair array.
	 * Returns null when itemMaps is empty.
	 */
	@SuppressWarnings("unchecked")
	public List<FormMapping> getFormMappingList(JSONObject json,String[][] rs,ModuleProperty moduleProperty){
		List<FormMapping> formMappingList = null;
		FormMapping formMapping;
		JSONArray arr = json.getJSONArray("itemMaps");
		if(json != null && arr != null && arr.size() > 0){
			formMappingList = new ArrayList<FormMapping>();
			JSONObject tmpJson;
			GlobalResource resourceForm = GlobalUtils.getForm(null);
			for(int i = 0;i < arr.size();i ++){
				tmpJson = arr.getJSONObject(i);
				formMapping = new FormMapping();
				String formId = tmpJson.getString("formUnid");
				// Example: package com.acme.crm and className OrderInfo give
				// com.acme.crm.OrderInfo.
				String beanName = json.getString("package") + "." + tmpJson.getString("className");
				String title = resourceForm.getDisplayName(formId);
				formMapping.setName(beanName);
				formMapping.setTable(tmpJson.getString("tableName"));
				formMapping.setTitle(title);
				
				formMapping.setFormUnid(formId);
				ResourceContext rc = ResourceContext.newInstance();
				//form properties
				try{
					ResourceCache cache = rc.getResourceCache("form");
					Form form = (Form)cache.getResource(formId);
					// Both strings are split on commas and paired by position, so their counts and
					// order must match; entries made by buildFormMappingJson keep them aligned.
					String[] columnNames = tmpJson.getString("columnNames").split(",");
					String[] propertyNames = tmpJson.getString("propertyNames").split(",");
					Map<String,List<FieldProperty>> fieldPropertyMap = buildFieldPropertyList(form,columnNames,propertyNames);
					if (fieldPropertyMap != null){
						formMapping.setProperties(fieldPropertyMap.get("fieldPropertys"));
						formMapping.setPrimaries(fieldPropertyMap.get("primaryPropertys"));
					}
				}catch(ResourceException e){
					// Unlike the other lookups in this class, this failure aborts the whole list
					// as an unchecked exception out of execute instead of skipping one entry.
					log.error(e);
					//No code from a form whose fields could not be read
					throw new IllegalStateException(e);
				}
				//subForm properties
				formMapping.setSubForms(buildSubFormPropertyList(formId,rs,json,moduleProperty));
				formMappingList.add(formMapping);
			}
		}
		return formMappingList;
	}
	
	/**
	 * Creates the file if it is missing, where a failed create is only logged, and then writes key
	 * and value through PropertyBase for that path. Returns true only for an empty key and false
	 * after a write.
	 */
	private boolean writeProperties(String filePath,String key,String value){
		boolean result = false;
		if (StringUtils.isEmpty(key)) return true;    // 如果传入的key为空，直接退出并返回true
		File file = new File(filePath);
		if(!file.exists()){
			try{
				file.createNewFile();
			}catch(IOException e){
				log.error(e);
			}
		}
		PropertyBase pb = PropertyBase.getInstance(filePath);
		pb.write(key,value);
		return result;
	}
	/**
	 * Generate common fields list of the form.
	 * @param form
	 * @param columnNames
	 * @param propertyNames
	 * @return Return the field list generated if succeeded.
	 */
    private Map<String,List<FieldProperty>> buildFieldPropertyList(Form form,String[] columnNames,String[] propertyNames){
    	Map<String,List<FieldProperty>> fieldPropertyMap = null;
    	// Every item becomes a FieldProperty in fieldPropertys. Items whose unid is in the form's
    	// primary value also go, as the same object, into primaryPropertys.
    	List<FieldProperty> fieldPropertys = new ArrayList<FieldProperty>();
    	List<FieldProperty> primaryPropertys = new ArrayList<FieldProperty>();
    	for(int i = 0;i < form.getItems().size();i ++){
    		Item item = form.getItems().get(i);
    		FieldProperty fp = new FieldProperty();
    		//Field type should be consisted with the rules of Java.
    		fp.setType(getType(item.getType()));	
    		fp.setTitle(item.getNameCn());
    		
    		int index = -1;
    		fp.setColumn(item.getNameEn());
    		if (columnNames != null && columnNames.length > 0)
    			index = ArrayUtils.indexOf(columnNames,item.getNameEn());	
    		if(index >= 0){	
    			// The property name at the same index is used. Example: columnNames user_name,age
    			// and propertyNames a,b give property b for item age, while an unmatched item gets
    			// a name derived from its nameEn.
    			fp.setName(propertyNames[index]);
    		}else{
    			fp.setName(GeneratorUtil.getPropertyNameByItemName(item.getNameEn()));	
    		}
    		fieldPropertys.add(fp);
    		//Generate field of primary key
    		if(form.getPrimary() != null && form.getPrimary().indexOf(item.getUnid()) >= 0){
    			if(primaryPropertys == null){
    				primaryPropertys = new ArrayList<FieldProperty>();
    			}
    			primaryPropertys.add(fp);
    		}
    	}
    	// Both lists are always put, possibly empty, so the caller gets non-null entries.
    	fieldPropertyMap = new HashMap<String,List<FieldProperty>> ();
    	fieldPropertyMap.put("fieldPropertys",fieldPropertys);
    	fieldPropertyMap.put("primaryPropertys", primaryPropertys);
    	return fieldPropertyMap;
    }
    
    /**
     * TYPE_NUMBER becomes int, TYPE_DOUBLE becomes float, and any other type, including null,
     * becomes String.
     */
    private String getType(String itemType){
    	String type = "String";
    	if(itemType != null){
    		if(itemType.equals(Item.TYPE_NUMBER))
    			type = "int";
    		else if(itemType.equals(Item.TYPE_DOUBLE))
    			type = "float";
    	}
    	return type;
    }
    
    /**
     * Generate the information of sub-form.
     * @param formId              Form Unid.
     * @param rs                  Relationships between master-slave forms.
     * @param json                The specified JSON which is used when generating files automatically.
     * @param moduleProperty      Configuration information of the module.
     * @return                    Information of sub-form
     */
    private List<SubFormProperty> buildSubFormPropertyList(String formId,String[][] rs,JSONObject json,ModuleProperty moduleProperty){
    	List<SubFormProperty> subFormPropertyList = null;
    	// Only direct sub-forms are returned: pairs whose column 0 is this form.
    	List<String> subFormIdList = getSubFormList(formId,rs);
    	// With no sub-forms, null is returned rather than an empty list.
    	if(subFormIdList != null && subFormIdList.size() > 0){
    		subFormPropertyList = new ArrayList<SubFormProperty>();
    		GlobalResource resourceForm = GlobalUtils.getForm(null);
    		for(int i = 0;i < subFormIdList.size();i ++){
    			String tmpFormUnid = subFormIdList.get(i);
    			if(StringUtils.isEmpty(tmpFormUnid)){
    				continue;
    			}
    			SubFormProperty sfp = new SubFormProperty();
    			JSONObject formJson = null;
    			// The request's itemMaps entry is preferred, so the sub-form gets the same bean
    			// name and table as its own generated code.
    			if(json != null){
    				JSONArray arr = json.getJSONArray("itemMaps");
        			if(arr != null && arr.size() > 0){
        				for(int j = 0;j < arr.size();j ++){
        					JSONObject tmpJson = arr.getJSONObject(j);
        					if(tmpJson.getString("formUnid") != null && tmpJson.getString("formUnid").equals(tmpFormUnid)){
        						formJson = tmpJson;
        						break;
        					}
        				}
        			}
    			}
    			if(formJson != null){
    				String beanName = json.getString("package") + "." + formJson.getString("className");
        			String tableName = formJson.getString("tableName");
        			String title = resourceForm.getDisplayName(tmpFormUnid);
        			sfp.setName(beanName);
        			sfp.setTableName(tableName);
        			sfp.setTitle(title);
        			subFormPropertyList.add(sfp);
    			}else{
    				//if there is no form,then get it from moduleProperty
    				FormProperty formProperty = null;
    				// Falls back to form records saved in the module mapping by an earlier run.
    				// The loop does not stop at a match, so if several records share the unid, the
    				// last one's values stay in sfp.
    				if(moduleProperty != null && moduleProperty.getProperties() != null && moduleProperty.getProperties().size() > 0){
    					for(FormProperty tmpFormProperty:moduleProperty.getProperties()){
    						if(tmpFormProperty != null && tmpFormUnid.equals(tmpFormProperty.getId())){
    							formProperty = tmpFormProperty;
    							sfp.setName(formProperty.getBeanName());
                    			sfp.setTableName(formProperty.getTableName());
                    			sfp.setTitle(formProperty.getTitle());
    						}
    					}
    					// A sub-form found in neither place is left out of the list.
    					if(formProperty != null){
    						subFormPropertyList.add(sfp);
    					}
    				}
    			}
    			
    		}
    		return subFormPropertyList;
    	}
		return subFormPropertyList;
    }
    
    /**
     * Default itemMaps entry for a form. Its table name is the form's lowercase nameEn and its
     * className is derived from that. columnNames and propertyNames list each non-null item's
     * lowercase nameEn and derived property name, comma-separated in item order.
     */
    private JSONObject buildFormMappingJson(String formId){
    	JSONObject json = new JSONObject();
    	ResourceContext rc = ResourceContext.newInstance();
    	try{
    		ResourceCache cache = rc.getResourceCache("form");
    		Form form = (Form)cache.getResource(formId);
    		json.put("formUnid", formId);
    		json.put("tableName",form.getNameEn().toLowerCase());
    		json.put("className",GeneratorUtil.getClassNameByTableName(form.getNameEn().toLowerCase()));
    		String columnNames = "";
    		String propertyNames = "";
    		for(Item item:form.getItems()){
    			if (item == null)
    				continue;
    			// A comma is added only once columnNames already holds text. Example: items
    			// USER_NAME and AGE give columnNames user_name,age.
    			if (StringUtils.isNotEmpty(columnNames)){
    				columnNames = columnNames + ",";
    				propertyNames = propertyNames + ",";
    			}
    			columnNames = columnNames + item.getNameEn().toLowerCase();
    			propertyNames = propertyNames + GeneratorUtil.getPropertyNameByItemName(item.getNameEn().toLowerCase());
    		}
    		
    		json.put("columnNames",columnNames);
    		json.put("propertyNames",propertyNames);
    		return json;
    	}catch(ResourceException e){
    		// On a lookup failure the empty object is returned, and composeJSON still adds it to
    		// itemMaps.
    		log.error(e);
    	}
		return json;
    }
    
    /**
     * Linear search of itemMaps by formUnid; null entries and a null or empty array give false.
     */
    private boolean isExist(String formId,JSONArray arr){
    	boolean result = false;
    	if(arr != null && arr.size() > 0){
    		for(int i = 0;i < arr.size();i ++){
    			JSONObject tmpJson = arr.getJSONObject(i);
    			if(tmpJson != null){
    				String tmpFormId = tmpJson.getString("formUnid");
    				if(tmpFormId != null && tmpFormId.equals(formId)){
    					return true;
    				}
    			}
    		}
    	}
		
    	return result;
    }
    
    private List<String> getSubFormList(String formId,String[][] rs){
    	List<String> resultList = null;
    	if(rs != null && rs.length > 1){
    		resultList = new ArrayList<String>();
    		for(int i = 1;i < rs.length;i ++){
    			// Row 0 is skipped, and a sub-form is collected once even if several rows repeat
    			// the pair.
    			if(StringUtils.isNotEmpty(rs[i][0]) && rs[i][0].equals(formId) && !StringUtils.isEmpty(rs[i][1]) && !resultList.contains(rs[i][1]))
    				resultList.add(rs[i][1]);
    		}
    	}
    	
    	return resultList;
    }
    
    private List<String> getSubFormIdList(List<String> formIdList,String[][] rs){
		List<String> resultList = null;
		if(formIdList == null){
			return resultList;
		}else{
			// The caller's list is reused, not copied, so it grows with the sub-forms found.
			resultList = formIdList;
		}
		int initSize = formIdList.size();
		if(rs != null && rs.length > 1){
			// resultList.size() is re-read on each pass, so sub-forms appended here are scanned
			// too and deeper levels are found in the same pass. Example: [A] with pairs A-B and
			// B-C becomes [A, B, C].
			for(int i = 0;i < resultList.size();i ++){
				String tmpFormId = resultList.get(i);
				for(int j = 1;j < rs.length;j ++){
	    			if(StringUtils.isNotEmpty(rs[j][0]) && rs[j][0].equals(tmpFormId) && !StringUtils.isEmpty(rs[j][1]) && !resultList.contains(rs[j][1]))
	    				resultList.add(rs[j][1]);
	    		}
			}
			// If anything was added, one more call runs over the grown list, finds nothing new,
			// sees a matching size and ends the recursion. contains blocks duplicates, so the list
			// cannot outgrow the distinct ids in the pairs.
			if(resultList.size() != initSize)
				resultList = getSubFormIdList(formIdList,rs);
		}else{
			return resultList;
		}
		return resultList;
	}
    
    /**
     * Reads master/sub-form pairs whose sub-form belongs to this module; the master may sit in
     * another module. Returns null after an SQLException, which execute treats as failure.
     */
    private String[][] getRelations(String moduleId){
		String[][] rs=null;
		String selectSql="select t.foreign_form_unid,t.foreign_relation_table from ucap_form_foreign t";
		selectSql = selectSql + " where t.foreign_relation_table in(select form_unid from ucap_form where form_module_unid='" + StringUtils.replace(moduleId, "'", "''") + "')";
		JdbcTemplate jt = JDBCTool.getPlatformDBTool();
		try{
			jt.open();
			rs = jt.queryForArray(selectSql);
		}catch(SQLException e){
			log.error(e);
		}finally{
			jt.close();
		}
		return rs;
	}
	
	/**
	 * True when the unid appears as the sub-form of any pair after row 0. An empty unid, or no
	 * pairs, gives false.
	 */
	private boolean isSlave(String formUnid,String[][] rs){
		boolean result = false;
		if(StringUtils.isEmpty(formUnid)){
			return result;
		}
		if(rs != null && rs.length > 1){
			for(int i = 1;i < rs.length;i ++){
				if(rs[i][1] != null && rs[i][1].equals(formUnid)){
					result = true;
					break;
				}
			}
		}
		
		return result;
	}
}
