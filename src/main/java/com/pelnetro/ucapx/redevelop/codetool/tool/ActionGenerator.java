/*
 * Generates action class source from the Action.gn template under WEB-INF. It fills the package
 * and bean name placeholders, which are derived from the mapping's fully qualified name. A
 * RedevelopException during template processing is logged and null is returned.
 */
package com.pelnetro.ucapx.redevelop.codetool.tool;

import com.pelnetro.ucap.util.EnvironmentUtil;
import com.pelnetro.ucapx.redevelop.RedevelopException;
import com.pelnetro.ucapx.redevelop.codetool.mapping.FormMapping;
import com.pelnetro.ucapx.redevelop.codetool.util.GeneratorUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActionGenerator implements IGenerator{

    private static final Log log = LogFactory.getLog(ActionGenerator.class);
    public static final String Action_TEMPLATE_FILE_NAME = File.separator + "templates" + File.separator + "redevelop"
        + File.separator + "Action.gn";
    
    @Override
    public String generate(FormMapping fMapping)
    {
        String sFileName = EnvironmentUtil.getInstance().getWebInfPath() + Action_TEMPLATE_FILE_NAME;
        String bean = fMapping.getName();
        // Splits at the last dot: "a.b.Order" gives package "a.b" and bean name "Order". The name
        // must contain a dot for these substrings to be valid.
        String packageName = bean.substring(0, bean.lastIndexOf("."));
        String beanName = bean.substring(packageName.length()+1,bean.length());
        Map<String,String> compareMap = new HashMap<String,String>();
        compareMap.put("$package$", packageName);
        compareMap.put("$BeanName$", beanName);
        String codeContent = null;
        try
        {
            // Template reading and substitution happen in GeneratorUtil. On a RedevelopException
            // codeContent stays null, so the caller receives null.
            codeContent = GeneratorUtil.getCodeContentByTemplate(sFileName,
                compareMap);
        }
        catch (RedevelopException e)
        {
            log.error(e);
        }
        return codeContent;
    }

}
