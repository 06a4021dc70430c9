/*
 * Static helpers for a code generator that reads text templates and substitutes placeholders,
 * turns underscore-separated database names into Java class and property names, builds target
 * source paths from a form mapping's dotted name, and looks up module and form settings through
 * MappingFactory. The methods share no state; each computes its result from its arguments, the web
 * application's paths from EnvironmentUtil, or the mapping returned by MappingFactory.produce().
 * generateShowFile is the one larger routine: it creates a module's page folders, writes the view,
 * form and common JSP pages from templates, builds one page per form mapping through
 * FormPageTemplate, and copies a default script.
 */
package com.pelnetro.ucapx.redevelop.codetool.util;

import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucap.util.FileOperate;
import com.pelnetro.ucap.util.PropertyBase;
import com.pelnetro.ucapx.form.FormType;
import com.pelnetro.ucapx.redevelop.RedevelopException;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FormMapping;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FormProperty;
import com.pelnetro.ucapx.redevelop.codetool.mapping.Mapping;
import com.pelnetro.ucapx.redevelop.codetool.mapping.MappingException;
import com.pelnetro.ucapx.redevelop.codetool.mapping.MappingFactory;
import com.pelnetro.ucapx.redevelop.codetool.mapping.ModuleProperty;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Title: 代码工具的基本操作
 * Description: 代码工具的基本方法存放类，本类中的方法尽量不要有相互关联
 */
public class GeneratorUtil
{
    /**
     * 根据模板文件，生成代码内容
     * @param sFileName
     * @return
     * @throws RedevelopException
     */
    public static String getCodeContentByTemplate(String sFileName, Map<String, String> compareMap, String charset) throws RedevelopException
    {
        // Lines are joined with "\r\n" and no separator follows the last line, so a two-line
        // template "a" and "b" yields "a\r\nb".
        StringBuffer content = new StringBuffer();
        FileInputStream fin = null;
        
        try
        {
            File file = new File(sFileName);

            // A missing template is reported as a RedevelopException rather than as the
            // FileNotFoundException that opening the stream would raise.
            if (!file.exists())
            {
                throw new RedevelopException(sFileName + "模板文件不存在，无法进行操作！");
            }
            
            fin = new FileInputStream(sFileName);
            // The charset decides how template bytes are decoded; the two-argument overload passes
            // "gbk" and generateShowFile passes "utf-8".
            InputStreamReader fileIn = new InputStreamReader(fin, charset);
            BufferedReader bReader = new BufferedReader(fileIn);
            String lineContent = null;
            boolean firstLine = true;

            while ((lineContent = bReader.readLine()) != null)
            {
                // Every key is applied to each line in the map's iteration order, and replace
                // changes all occurrences of that key in the line. A value that itself contains
                // another key may be replaced again if that key comes later in the order.
                Iterator<String> it = compareMap.keySet().iterator();

                while (it.hasNext())
                {
                    String key = it.next();
                    String val = compareMap.get(key);

                    if (lineContent.indexOf(key) > -1)
                    {
                        lineContent = lineContent.replace(key, val);
                    }
                }
                // 第一行之前不换行，模板开头的空行照样保留
                if (!firstLine)
                {
                    content.append("\r\n");
                }
                firstLine = false;
                content.append(lineContent);
            }

            fin.close();
            bReader.close();
        }
        catch (FileNotFoundException e)
        {
            throw new RedevelopException(sFileName + "模板文件读取出错！", e);
        }
        catch (IOException e)
        {
            throw new RedevelopException(sFileName + "模板文件读取出错！", e);
        }
        finally
        {
            // The finally block closes the underlying stream even when reading throws part way;
            // close ignores errors on a stream that was already closed.
            close(fin);
        }
        
        return content.toString();
    }

    public static String getCodeContentByTemplate(String sFileName, Map<String, String> compareMap) throws RedevelopException
    {
        // Templates read through this overload are decoded as GBK.
        return getCodeContentByTemplate(sFileName, compareMap, "gbk");
    }
    
    /**
     * 根据表名获取类名
     * @param tableName
     * @return
     */
    public static String getClassNameByTableName(String tableName)
    {
        // Null or empty input returns null instead of a name.
        String className = null;
        
        if (StringUtils.isEmpty(tableName))
        {
            return className;
        }
        
        String tn = tableName.toLowerCase();
        // The name is lowercased first, so only the first letter of each segment ends up in upper
        // case: "USER_INFO" splits into "user" and "info" and gives "UserInfo".
        String[] tns = tn.split("_");
        
        for (int i = 0; i < tns.length; i++)
        {
            // Empty segments from leading or doubled underscores add nothing, because
            // upperFirstChar returns an empty string unchanged; "_ab__cd" gives "AbCd".
            if (StringUtils.isEmpty(className))
            {
                className = upperFirstChar(tns[i]);
            }
            else
            {
                className = className + upperFirstChar(tns[i]);
            }
        }
        
        return className;
    }

    /**
     * 根据表的字段名获取属性名
     * @param itemName
     * @return
     */
    public static String getPropertyNameByItemName(String itemName)
    {
        // Null or empty input returns null.
        String propertyName = null;
        
        if (StringUtils.isEmpty(itemName))
        {
            return propertyName;
        }
        
        String tn = itemName.toLowerCase();
        String[] tns = tn.split("_");
        
        for (int i = 0; i < tns.length; i++)
        {
            // The first non-empty segment stays lowercase and each later one is capitalised, so
            // "USER_NAME" gives "userName"; a leading underscore leaves the result still empty, so
            // "_id" gives "id".
            if (StringUtils.isEmpty(propertyName))
            {
                propertyName = tns[i];
            }
            else
            {
                propertyName = propertyName + upperFirstChar(tns[i]);
            }
        }
        
        return propertyName;
    }
    
    /**
     * 首字母大写
     * @param name
     * @return
     */
    public static String upperFirstChar(String name)
    {
        // Null and empty strings are returned as they are; otherwise only the first character is
        // changed, so "userInfo" becomes "UserInfo".
        String result = name;
        if (name != null)
        {
            if (name.length() > 0)
            {
                String fc = name.substring(0, 1);
                result = fc.toUpperCase() + name.substring(1);
            }
        }
        
        return result;
    }
    
    /**
     * 首字母小写
     * @param name
     * @return
     */
    public static String lowerFirstChar(String name)
    {
        // Null and empty strings are returned as they are; "UserInfo" becomes "userInfo".
        String result = name;
        if (name != null)
        {
            if (name.length() > 0)
            {
                String fc = name.substring(0, 1);
                result = fc.toLowerCase() + name.substring(1);
            }
        }
        
        return result;
    }
    
    /**
     * 判断运行模式，是否在开发模式下
     * @return
     * @throws RedevelopException 
     */
    public static boolean operateValidate() throws RedevelopException
    {
        boolean isDevelopment = false;
        // The settings file is looked up as WEB-INF/classes/monitor.properties under the web
        // application's WEB-INF path.
        String fileName = EnvironmentUtil.getInstance().getWebInfPath() + File.separator + "classes"
            + File.separator + "monitor.properties";
        File file = new File(fileName);
        
        if (!file.exists())
        {
            // A missing file is an error rather than a plain false, so callers can tell "not
            // configured" apart from "not in debug mode".
            throw new RedevelopException("配置文件不存在，无法进行验证，请配置monitor.properties文件");
        }
        
        PropertyBase pb = PropertyBase.getInstance(fileName);
        String operateMode = pb.getValue("operate.mode");
        
        if (operateMode != null)
        {
            // Only the value "debug", in any letter case, counts as development mode; an absent
            // key or any other value gives false.
            if (operateMode.equalsIgnoreCase("debug"))
            {
                isDevelopment = true;
            }
        }
        
        return isDevelopment;
    }
    
    /**
     * 生成验证，是否该模块可以进行生成
     * @return true，能生成；false，不能生成
     */
    public static boolean generatorValidate(String moduleUnid)
    {
        boolean isGenerated = false;
        
        try
        {
            Mapping m = MappingFactory.produce();
            
            if (m != null && m.getProperties() != null)
            {
                ModuleProperty mp = m.getProperties().get(moduleUnid);
                
                // 是否满足条件，生成表单
                if (mp != null)
                {
                    isGenerated = true;
                }
            }
        }
        catch (MappingException e)
        {
            e.printStackTrace();
        }
        
        return isGenerated;
    }
    
    /**
     * 获取模块的属性
     * @param moduleUnid 模块标识
     * @return
     */
    public static ModuleProperty getModuleProperty(String moduleUnid)
    {
        // Returns null for an empty identifier, for an unknown module, or when MappingFactory
        // fails; the failure is printed, not rethrown.
        ModuleProperty mp = null;
        
        if (StringUtils.isEmpty(moduleUnid))
        {
            return mp;
        }
        
        try
        {
            Mapping m = MappingFactory.produce();
            
            if (m != null)
            {
                mp = m.getProperties().get(moduleUnid);
            }
        }
        catch (MappingException e)
        {
            e.printStackTrace();
        }
        
        return mp;
    }
    
    /**
     * 获取默认模块的应用标识
     * @param moduleUnid
     * @return
     */
    public static String getDefaultModuleSrc(String moduleUnid)
    {
        ModuleProperty mp = getModuleProperty(moduleUnid);
        String result = "";
        
        if (mp != null)
        {
            result = mp.getSrc();
        }
        
        return result;
    }
    
    /**
     * 生成验证，是否该表单可以进行重新生成
     * @return ""，能正常生成；其他，这些表单已经存在，不能再生成
     */
    public static String generatorFormValidate(String moduleUnid, String formIds)
    {
        String result = "";
        
        // An empty id list short-cuts to the empty result without loading the module.
        if ("".equals(formIds))
        {
            return result;
        }
        
        ModuleProperty mp = getModuleProperty(moduleUnid);
        if (mp != null)
        {
            List<FormProperty> list = mp.getProperties();
            
            if (list != null && list.size() > 0)
            {
                for (int i = 0; i < list.size(); i++)
                {
                    FormProperty fp = list.get(i);
                    // Forms with an empty id are skipped so that an empty entry from formIds, such
                    // as the one produced by a leading comma, cannot match them.
                    if ("".equals(fp.getId()))
                    {
                        continue;
                    }
                    
                    // Ids must match exactly, including case and surrounding spaces, because the
                    // split entries are not trimmed.
                    if (ArrayUtils.contains(formIds.split(","), fp.getId()))
                    {
                        if ("".equals(result))
                        {
                            result = fp.getTitle();
                        }
                        else
                        {
                            result += "," + fp.getTitle();
                        }
                    }
                }
            }
        }
        
        return result;
    }
    
    /**
     * 获取应用的source路径
     * @return
     */
    public static String getSrcPath()
    {
        // src
        String webinfPath = EnvironmentUtil.getInstance().getWebInfPath();
        // The src folder is taken as a sibling of WEB-INF's parent folder: a WEB-INF at
        // /app/WebRoot/WEB-INF gives /app/src.
        File file = new File(webinfPath);
        String srcPath = file.getParentFile().getParent() + File.separator + "src";
        
        return srcPath;
    }
    
    /**
     * 获取beanlan的实体的文件名
     * @param sourceFolder
     * @param formMapping
     * @return
     */
    public static String getBeanFileName(String sourceFolder, FormMapping formMapping)
    {
        // An empty sourceFolder falls back to getSrcPath. The dotted mapping name becomes a folder
        // path, so "com.demo.User" gives src/com/demo/User.java.
        String src = (StringUtils.isNotEmpty(sourceFolder) ? sourceFolder : GeneratorUtil.getSrcPath());
        String fileName = formMapping.getName().replace(".", File.separator);
        fileName = src + File.separator + fileName + ".java";
        
        return fileName;
    }
    
    /**
     * 获取DAO层的文件名
     * @param sourceFolder
     * @param formMapping
     * @return
     */
    public static String getDAOFileName(String sourceFolder, FormMapping formMapping)
    {
        // Same layout as getBeanFileName with a "DAO" suffix: "com.demo.User" gives
        // src/com/demo/UserDAO.java.
        String src = (StringUtils.isNotEmpty(sourceFolder) ? sourceFolder : GeneratorUtil.getSrcPath());
        String fileName = formMapping.getName().replace(".", File.separator);
        fileName = src + File.separator + fileName + "DAO.java";
        
        return fileName;
    }
    
    /**
     * 获取Action的文件名
     * @param sourceFolder
     * @param formMapping
     * @return
     */
    public static String getActionFileName(String sourceFolder, FormMapping formMapping)
    {
        // Same layout with an "Action" suffix: "com.demo.User" gives src/com/demo/UserAction.java.
        String src = (StringUtils.isNotEmpty(sourceFolder) ? sourceFolder : GeneratorUtil.getSrcPath());
        String fileName = formMapping.getName().replace(".", File.separator);
        fileName = src + File.separator + fileName + "Action.java";
        
        return fileName;
    }
    
    /**
     * 获取Manager的文件名
     * @param sourceFolder
     * @param formMapping
     * @return
     */
    public static String getManagerFileName(String sourceFolder, FormMapping formMapping)
    {
        // Same layout with a "Manager" suffix: "com.demo.User" gives
        // src/com/demo/UserManager.java.
        String src = (StringUtils.isNotEmpty(sourceFolder) ? sourceFolder : GeneratorUtil.getSrcPath());
        String fileName = formMapping.getName().replace(".", File.separator);
        fileName = src + File.separator + fileName + "Manager.java";
        
        return fileName;
    }

    /**
     * 获取Getter的文件名
     * @param sourceFolder
     * @param formMapping
     * @return
     */
    public static String getGetterFileName(String sourceFolder, FormMapping formMapping)
    {
        // Same layout with a "Getter" suffix: "com.demo.User" gives src/com/demo/UserGetter.java.
        String src = (StringUtils.isNotEmpty(sourceFolder) ? sourceFolder : GeneratorUtil.getSrcPath());
        String fileName = formMapping.getName().replace(".", File.separator);
        fileName = src + File.separator + fileName + "Getter.java";
        
        return fileName;
    }
    
    /**
     * 生成默认的View Form Common的文件
     * @param formMappingList
     * @param path
     * @return
     */
    public static boolean generateShowFile(String appId, List<FormMapping> formMappingList, String path, String appName)
    {
        // Stays true only while every step succeeds; a failing step sets it to false but the later
        // steps still run, so callers learn that something failed, not what.
        boolean flag = true;
        String templatePath = EnvironmentUtil.getInstance().getWebInfPath() + File.separator
            + "templates" + File.separator + "redevelop" + File.separator;
        Map<String, String> compareMap = new HashMap<String, String>();
        // 关联对比
        compareMap.put("$appName$", appName);
        Map<String, String> templateMap = new HashMap<String, String>();
        templateMap.put("view", templatePath + "viewJsp.gn");
        templateMap.put("form", templatePath + "formJsp.gn");
        templateMap.put("common", templatePath + "commonJsp.gn");
        Map<String, String> jspTypeMap = new HashMap<String, String>();
        jspTypeMap.put("view", "view.jsp");
        jspTypeMap.put("form", "form.jsp");
        jspTypeMap.put("common", "common.jsp");
        String[] folders = {"js", "style"};
        
        // 创建文件夹
        for (int i = 0; i < folders.length; i++)
        {
            String folderPath = path + File.separator + folders[i];
            File file = new File(folderPath);
            
            if (!file.exists())
            {
                file.mkdirs();
            }
        }
        
        Iterator<String> it = jspTypeMap.keySet().iterator();
        
        while (it.hasNext())
        {
            String key = it.next();
            String filePath = path + File.separator + jspTypeMap.get(key);
            if ("common".equalsIgnoreCase(key))
            {
                // The common page goes one level above path, into the part of path before its last
                // "/"; path must therefore use forward slashes, because a path with no "/" makes
                // substring throw.
                filePath = path.substring(0, path.lastIndexOf("/")) + File.separator + jspTypeMap.get(key);
            }
            File file = new File(filePath);

            // Existing pages are never overwritten, so edits made to generated pages survive a
            // second run.
            if (file.exists())
            {
                continue;
            }
            
            // 获取模板内容
            String content = "";
            try
            {
                // Page templates are read as UTF-8 and written back as UTF-8, so their encoding is
                // kept.
                content = getCodeContentByTemplate(templateMap.get(key), compareMap, "utf-8");
            }
            catch (RedevelopException e)
            {
                e.printStackTrace();
                // 模板读取出错时不写空页面
                flag = false;
                // Skipping the write on a template error means no empty page is created, and the
                // page is generated again on a later run.
                continue;
            }
            
            try
            {
                File distFile = new File(filePath);
                Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(distFile), "UTF8"));
                try
                {
                    out.write(content);
                }
                finally
                {
                    out.close();
                }
            }
            catch (IOException e)
            {
                flag = false;
                e.printStackTrace();
            }
        }
        
        FormPageTemplate fpTemplate = new FormPageTemplate();
        
        if (formMappingList != null && formMappingList.size() > 0)
        {
            for (FormMapping formMapping : formMappingList)
            {
                if (formMapping == null)
                {
                    continue;
                }
                
                try
                {
                    // Each non-null form mapping is turned into a page as a common form; one form
                    // failing is printed and does not stop the others.
                    fpTemplate.parserForm(appId, appName, formMapping, FormType.CommonForm);
                }
                catch (RedevelopException e)
                {
                    e.printStackTrace();
                    flag = false;
                }
            }
        }
        
        Map<String, String> jsMap = new HashMap<String, String>();
        // The default script comes from the application's "default/view/js" folder and is copied
        // to path/js under the same name.
        String sourceFilePath = EnvironmentUtil.getInstance().getAppPath() + "default" + File.separator;
        
        jsMap.put(sourceFilePath + "view" + File.separator + "js" + File.separator + "viewImp.js", path + File.separator
            + "js" + File.separator +  "viewImp.js");
        
        // 添加生成默认的js
        if (jsMap != null && jsMap.size() > 0)
        {
            Iterator<String> jsIterator = jsMap.keySet().iterator();
            
            while (jsIterator.hasNext())
            {
                String sUrl = jsIterator.next();
                String gUrl = jsMap.get(sUrl);
                
                File jsFile = new File(gUrl);
                if (!jsFile.exists())
                {
                    // The copy happens only when the target is missing; its result is folded into
                    // flag with &=, so one failed copy makes the whole call return false.
                    flag &= FileOperate.copyFile(sUrl, gUrl);
                }
            }
        }
        
        return flag;
    }
    
    /**
     * 读取模板文件，作为基本方法
     * @param sFileName
     * @return
     * @throws RedevelopException
     */
    public static String getTemplateContent(String sFileName) throws RedevelopException
    {
        // Unlike getCodeContentByTemplate, no placeholders are replaced, and FileReader decodes
        // with the platform's default charset.
        StringBuffer templateContent = null;
        FileReader fReader = null;
        
        try
        {
            File file = new File(sFileName);

            if (!file.exists())
            {
                throw new RedevelopException(sFileName + "模板文件不存在，无法进行操作！");
            }
            
            templateContent = new StringBuffer();
            fReader = new FileReader(sFileName);
            BufferedReader bReader = new BufferedReader(fReader);
            String lineContent = null;

            while ((lineContent = bReader.readLine()) != null)
            {
                // A separator is added only once the text read so far is non-blank, so leading
                // blank lines are merged into the first non-blank line: lines "", "", "x" give
                // "x".
                if (!templateContent.toString().trim().equals(""))
                {
                    templateContent.append("\r\n");
                }
                templateContent.append(lineContent);
            }

            fReader.close();
            bReader.close();
        }
        catch (FileNotFoundException e)
        {
            throw new RedevelopException(sFileName + "模板文件读取出错！", e);
        }
        catch (IOException e)
        {
            throw new RedevelopException(sFileName + "模板文件读取出错！", e);
        }
        finally
        {
            // The finally block closes the reader on every path, including a read error part way.
            close(fReader);
        }
        
        return templateContent.toString();
    }

    /**
     * 关闭文件，读取出错时也关闭
     * @param file
     */
    private static void close(Closeable file)
    {
        // A null argument is ignored, so callers can pass a stream that was never opened; any
        // IOException from closing is swallowed.
        if (file != null)
        {
            try
            {
                file.close();
            }
            catch (IOException e)
            {
                // 已读完或已出错，关闭出错无需处理
            }
        }
    }
}
