package com.pelnetro.ucapx.form;

import com.pelnetro.ucap.platform.cache.form.Form;
import com.pelnetro.ucap.platform.cache.user.User;
import com.pelnetro.ucap.session.Session;
import com.pelnetro.ucap.util.UcapRequest;
import com.pelnetro.ucap.util.monitor.Monitor;
import com.pelnetro.ucap.workflow.UcapWorkFlow;
import com.pelnetro.ucapx.flow.FlowApi;
import com.pelnetro.ucapx.redevelop.uddi.UddiApi;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 
 * <b>功能说明：表单生成类</b>
 * <p>
 * 表单生成类
 * </p>
 * 
 */
public class FormUtilsApi {

	/**
	 * 应用路径
	 */
	private String appPath;
	
	/**
	 * 是否获取默认值
	 */
	private boolean isGetDefaultValue = true;
	
	/**
	 * 业务session
	 */
	private Session session;

	/**
	 * 获取表单
	 * 
	 * @param formUnid
	 *            表单UNID
	 * @param formType
	 *            表单类型
	 * @return 表单
	 */
	public Form getForm(String formUnid, String formType) {
		//判断UDDI开关
		if(!UddiApi.getFnStatus("String,String")){
			// When the UDDI switch for this signature is off, this returns null without building a
			// form, so callers must handle null. getJspName uses the same "String,String" key, so
			// one switch governs both methods.
			return null;
		}
		
		Monitor.getInstance().monitorDebugMethod();
		
		// A new FormUtils is built on every call, so settings held here are copied in each time.
		// getForm copies only appPath, not the default-value flag or session.
		FormUtils fu = new FormUtils();
		
		fu.setAppPath(appPath);
		
		return fu.getForm(formUnid, formType);
	}

	/**
	 * 获取字段html代码（含默认值和显示格式）
	 * 
	 * @param form
	 *            表单
	 * @param nameEn
	 *            字段英文名
	 * @param dataSource
	 *            字段数据来源
	 * @return 字段html代码
	 */
	public String getHtml(Form form, String nameEn, Object dataSource) {
		//判断UDDI开关
		if(!UddiApi.getFnStatus("Form,String,Object")){
			// getHtmlReadonly(Form,String,Object) uses the same "Form,String,Object" key, so
			// turning this switch off disables both methods.
			return null;
		}
		
		Monitor.getInstance().monitorDebugMethod();
		
		FormUtils fu = new FormUtils();
		
		fu.setAppPath(appPath);
		
		// The flag and session come from setGetDefParam. The flag is true until that method is
		// called, while the session stays null.
		fu.setGetDefaultValue(isGetDefaultValue);
		fu.setSession(session);
		
		return fu.getHtml(form, nameEn, dataSource);
	}
	
	/**
	 * 获取字段html代码（含默认值和显示格式）
	 * @param form 表单
	 * @param nameEn 字段英文名
	 * @param dataSource 字段数据来源
	 * @param isRead 是否是Html阅读模板
	 * @return 字段html代码
	 */
	public String getHtml(Form form, String nameEn, Object dataSource,
			boolean isRead){
		//判断UDDI开关
		if(!UddiApi.getFnStatus("Form,String,Object,Boolean")){
			return null;
		}
		
		Monitor.getInstance().monitorDebugMethod();
		
		FormUtils fu = new FormUtils();
		
		fu.setAppPath(appPath);
		
		fu.setGetDefaultValue(isGetDefaultValue);
		fu.setSession(session);
		
		return fu.getHtml(form, nameEn, dataSource, isRead);
	}

	/**
	 * 获取字段html代码（含默认值和显示格式）
	 * 
	 * @param formUnid
	 *            表单UNID
	 * @param formType
	 *            表单类型
	 * @param nameEn
	 *            字段英文名
	 * @param dataSource
	 *            字段数据来源
	 * @return 字段html代码
	 */
	public String getHtml(String formUnid, String formType, String nameEn,
			Object dataSource) {
		//判断UDDI开关
		if(!UddiApi.getFnStatus("String,String,String,Object")){
			// This key is also used by getHtmlReadonly(String,String,String,Object), so the two
			// methods are switched together.
			return null;
		}
		
		Monitor.getInstance().monitorDebugMethod();
		
		FormUtils fu = new FormUtils();
		
		fu.setAppPath(appPath);
		
		fu.setGetDefaultValue(isGetDefaultValue);
		fu.setSession(session);
		
		return fu.getHtml(formUnid, formType, nameEn, dataSource);
	}
	
	/**
	 * 获取字段html代码（含默认值和显示格式）
	 * @param formUnid 表单UNID
	 * @param formType 表单类型
	 * @param nameEn 字段英文名
	 * @param dataSource 字段数据来源
	 * @param isRead 是否是Html阅读模板
	 * @return 字段html代码
	 */
	public String getHtml(String formUnid,String formType,String nameEn,Object dataSource,boolean isRead){
		//判断UDDI开关
		if(!UddiApi.getFnStatus("String,String,String,Object,Boolean")){
			return null;
		}
		
		Monitor.getInstance().monitorDebugMethod();
		
		FormUtils fu = new FormUtils();
		
		fu.setAppPath(appPath);
		
		fu.setGetDefaultValue(isGetDefaultValue);
		fu.setSession(session);
		
		return fu.getHtml(formUnid, formType, nameEn, dataSource, isRead);
	}

	/**
	 * 获取字段只读状态的html代码（含默认值和显示格式）
	 * 
	 * @param form
	 *            表单
	 * @param nameEn
	 *            字段英文名
	 * @param dataSource
	 *            字段数据来源
	 * @return 字段html代码
	 */
	public String getHtmlReadonly(Form form, String nameEn, Object dataSource) {
		//判断UDDI开关
		if(!UddiApi.getFnStatus("Form,String,Object")){
			return null;
		}
		
		Monitor.getInstance().monitorDebugMethod();
		
		FormUtils fu = new FormUtils();
		
		fu.setAppPath(appPath);
		
		fu.setGetDefaultValue(isGetDefaultValue);
		fu.setSession(session);
		
		return fu.getHtmlReadonly(form, nameEn, dataSource);
	}

	/**
	 * 获取字段只读状态的html代码（含默认值和显示格式）
	 * 
	 * @param formUnid
	 *            表单UNID
	 * @param formType
	 *            表单类型
	 * @param nameEn
	 *            字段英文名
	 * @param dataSource
	 *            字段数据来源
	 * @return 字段html代码
	 */
	public String getHtmlReadonly(String formUnid, String formType, String nameEn,
			Object dataSource) {
		//判断UDDI开关
		if(!UddiApi.getFnStatus("String,String,String,Object")){
			return null;
		}
		
		Monitor.getInstance().monitorDebugMethod();
		
		FormUtils fu = new FormUtils();
		
		fu.setAppPath(appPath);
		
		fu.setGetDefaultValue(isGetDefaultValue);
		fu.setSession(session);
		
		return fu.getHtmlReadonly(formUnid, formType, nameEn, dataSource);
	}

	/**
	 * 判断字段只读还是可写
	 * 
	 * @param form
	 *            表单
	 * @param request
	 *            请求
	 * @return 只读true,可写false
	 */
	public boolean isRead(Form form, UcapRequest request) {
		FlowApi flowApi = new FlowApi();
		
		UcapWorkFlow ucWorkFlow = flowApi.getUcapWorkFlow(request);
		// Either parameter is null when the request does not carry it.
		String docUnid = request.getParameter("unid");
		String instanceUnid = request.getParameter("instanceUnid");

		if (ucWorkFlow != null) {
			// This is called before the flow state bean is read below.
			ucWorkFlow.setOldDocState(docUnid, instanceUnid);
		}
		Session session = (Session) request.getSession();
		// A user listed in the form's managers always gets a writable form, whatever the flow or
		// form permissions say.
		if (StringUtils.isNotEmpty(form.getManager())) {
			if (isInclude(form.getManager(), session.getUser())) {
				return false;
			}
		}

		// Flags use one scale: 1 writable, 0 read-only, -1 no access. Without a workflow the flow
		// flag stays 1, so the form permissions alone decide.
		int iFlowEditFlag = 1;
		if (ucWorkFlow != null) {
			if (ucWorkFlow.getFlowStateBean().isEdit() == true) {
				iFlowEditFlag = 1;
			} else if (ucWorkFlow.getFlowStateBean().isRead() == true) {
				iFlowEditFlag = 0;
			} else {
				iFlowEditFlag = -1;
			}
		}

		int iformEditFlag = isReadForm(form, session);

		// The smaller of the two flags wins. For example, form 1 and flow 0 give "0", which is
		// read-only.
		String isEdit = ""
				+ (iformEditFlag > iFlowEditFlag ? iFlowEditFlag
						: iformEditFlag);

		// Only a combined flag of 1 returns false. Both 0 and -1 return true.
		boolean flag = true;
		if ("1".equals(isEdit)) {
			flag = false;
		}
		return flag;
	}

	/**
	 * 判断用户是否包含
	 * 
	 * @param sSource
	 *            权限字段
	 * @param user
	 *            用户
	 * @return 是否包含
	 */
	private boolean isInclude(String sSource, User user) {

		boolean blnFind = false;
		// The user's unid, dept, posts and roles are joined, stripped of whitespace and split
		// again, so multi-valued posts or roles become separate ids. For example, roles "r1, r2"
		// yields "r1" and "r2".
		String[] sUsePerm = { user.getUnid(), user.getEffectiveDept(),
				user.getPosts(), user.getRoles() };

		String temp = StringUtils.deleteWhitespace(StringUtils.join(sUsePerm, ","));
		sUsePerm = temp.split(",");

		for (String userId : sUsePerm) {
			// Empty tokens, including null parts that join writes as "", never match. The
			// comparison is exact and case-sensitive against each comma-separated entry of
			// sSource.
			if (StringUtils.isNotEmpty(userId)
					&& ArrayUtils.contains(StringUtils.split(StringUtils.deleteWhitespace(sSource), ","), userId)) {
				blnFind = true;
				break;
			}
		}

		return blnFind;

	}

	/**
	 * 判断页面是否可写
	 * 
	 * @param form
	 *            表单
	 * @param session
	 *            sesssion
	 * @return 可写
	 */
	private int isReadForm(Form form, Session session) {

		// Returns 1 writable, 0 read-only, -1 no access. With no editors, only a listed watcher
		// gets 0 and everyone else gets 1. With editors set, editors get 1, and others get 0
		// unless watchers are set and exclude them, which gives -1.
		int result = -1;
		User user = session.getUser();

		if (StringUtils.isEmpty(form.getEditors())) {
			if (StringUtils.isEmpty(form.getWatchUsers())) {
				result = 1;
			} else {
				if (!isInclude(form.getWatchUsers(), user)) {
					result = 1;
				} else {
					result = 0;
				}
			}
		} else {
			if (isInclude(form.getEditors(), user)) {
				result = 1;
			} else {
				if (StringUtils.isEmpty(form.getWatchUsers())) {
					result = 0;
				} else {
					if (isInclude(form.getWatchUsers(), user)) {
						result = 0;
					} else {
						result = -1;
					}
				}

			}
		}

		return result;
	}

	/**
	 * 获取JSP的文件的KEY
	 * 
	 * @param formUnid
	 *            表单唯一标识符
	 * @param formType
	 *            表单类型
	 * @return key
	 */
	public String getJspName(String formUnid, String formType) {

		if (!UddiApi.getFnStatus("String,String")) {
			return null;
		}

		Monitor.getInstance().monitorDebugMethod();

		// appPath is not passed to FormUtils here.
		FormUtils fu = new FormUtils();

		return fu.getJspName(formUnid, formType);

	}
	
	/**
	 * 设置是否需要获取默认值
	 * @param isGetDefaultValue 是否需要获取默认值
	 * @param session 获取字段默认值需要用到业务session信息
	 */
	public void setGetDefParam(boolean isGetDefaultValue, Session session){
		// These values apply to every later getHtml and getHtmlReadonly call on this instance.
		this.isGetDefaultValue = isGetDefaultValue;
		this.session = session;
	}

	public String getAppPath() {
		return appPath;
	}

	public void setAppPath(String appPath) {
		this.appPath = appPath;
	}

}
