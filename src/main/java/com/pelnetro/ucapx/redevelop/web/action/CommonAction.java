/*
 * Dispatches a Struts request to a pluggable handler. The "type" request parameter is looked up in
 * WEB-INF property files to get a class name, and that class is created reflectively as an
 * IRedevelopAction and run with the request and response. Its ActionResult then decides between
 * naming a Struts result and writing a JSON string straight to the response. The request and
 * response come in through the Aware setters and must be set before execute runs.
 */
package com.pelnetro.ucapx.redevelop.web.action;

import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucap.util.FileBrowser;
import com.pelnetro.ucap.util.JsonUtil;
import com.pelnetro.ucap.util.PropertyBase;
import com.pelnetro.ucap.util.StringUtil;
import com.pelnetro.ucapx.redevelop.RedevelopException;
import com.pelnetro.ucapx.redevelop.interfaces.IRedevelopAction;
import com.opensymphony.xwork2.ActionSupport;

import java.io.File;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.interceptor.ServletRequestAware;
import org.apache.struts2.interceptor.ServletResponseAware;

public class CommonAction extends ActionSupport implements ServletRequestAware, ServletResponseAware {

	private static final Log log = LogFactory.getLog(CommonAction.class);

	private static final long serialVersionUID = 1L;

	private HttpServletRequest request;
	
	private HttpServletResponse response;

	/**
	 * Default mapping file, read first; the pattern below is used only when this file has no entry
	 * for the type.
	 */
	public static final String PROPERTY_FILE_NAME = "redevelopverbs.properties";

	public static final String VERB_PROPERTY_PATTER = "redevelopverbs.*?.properties";
	
	/**
	 * Struts result name returned for URL forwards; the same string is the request attribute key
	 * that carries the target.
	 */
	public static final String UCAP_DEFAULT_FORWARD = "ucapForward";

	/* (non-Javadoc)
	 * 重写父类方法 ，完成自定义流程处理
	 * @see com.opensymphony.xwork2.ActionSupport#execute()
	 */
	@Override
	public String execute() {

		String result = null ;

		String type = request.getParameter("type");

		// A missing or empty type skips all lookup and returns null after logging.
		if (StringUtils.isNotEmpty(type)) {
			String actionCls = getActionClass(type);
			if(StringUtils.isEmpty(actionCls)) {
				log.error("无法根据type="+type+"而获取到相应的实现类！");
				return result;
			}
			try {
				// newInstance needs an accessible no-argument constructor, and a new handler
				// object is created on every request.
				IRedevelopAction action = (IRedevelopAction)(Class.forName(actionCls).newInstance());
				Object objResult = action.execute(request,response);
				//分析执行完业务后的处理结果
				if (objResult!=null) {
					// A non-null result must be an ActionResult; its redirect flag was fixed by
					// whichever constructor built it.
					ActionResult ar = (ActionResult)objResult;
					if(ar.isRedirect()) {
						ActionForward af = ar.getActionForward();
						if (af!=null) {
							if(!af.isUrl()) {
								// A non-URL forward's result string is used directly as the Struts
								// result name.
								result = af.getResult();
							}else{
								result = UCAP_DEFAULT_FORWARD;
								//直接通过request返回handle
								request.setAttribute(UCAP_DEFAULT_FORWARD, af.getResult());
							}
						}
					}else{
						// Print mode writes the string as JSON and leaves result null.
						JsonUtil.printJSONString(response, StringUtil.convertObjectToString(ar.getPrintString()));
					}
				}
			} catch (InstantiationException e) {
				// Each caught failure is only logged, so execute still returns null.
				log.error(e);
			} catch (IllegalAccessException e) {
				log.error(e);
			} catch (ClassNotFoundException e) {
				log.error(e);
			} catch (RedevelopException e) {
				log.error(e);
			}
		}else{
			log.error("获取type=“"+type+"”为空，无法进行实现类的查找！");
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see org.apache.struts2.interceptor.ServletRequestAware#setServletRequest(javax.servlet.http.HttpServletRequest)
	 */
	@Override
	public void setServletRequest(HttpServletRequest request) {
		this.request = request;
	}
	
	public void setServletResponse(HttpServletResponse response){
		this.response = response;
	}

	/**
	 * 通过属性文件获取实现类的名称
	 * @param type
	 * @return
	 */
	private String getActionClass(String type){

		String actionCls = null ;
		EnvironmentUtil eu = EnvironmentUtil.getInstance();
		
		//第一步，从默认属性文件来取
		String propertyFilePath = eu.getWebInfPath() + File.separator + PROPERTY_FILE_NAME;
		PropertyBase pb = PropertyBase.getInstance(propertyFilePath);
		actionCls  = pb.getValue(type);
		//第二步，扫描 WEB-INF 目录下所有自定义命名的属性文件
		if (StringUtils.isEmpty(actionCls)) {
			// Checked in the order FileBrowser lists the names; the first file with a non-empty
			// value for the type wins.
			List<String> fileNames = FileBrowser.getFileNames(eu.getWebInfPath(),VERB_PROPERTY_PATTER);
			if (fileNames!=null && fileNames.size()>0) {
				for(int i=0; i<fileNames.size(); i++) {
					propertyFilePath = eu.getWebInfPath() + File.separator + fileNames.get(i);
					pb = PropertyBase.getInstance(propertyFilePath);
					actionCls = pb.getValue(type);
					if(StringUtils.isNotEmpty(actionCls)) {
						break;
					}
				}
			}
		}
		
		return actionCls;
	}
}
