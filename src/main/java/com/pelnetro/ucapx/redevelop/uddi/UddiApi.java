/*
 * Decides whether the method that called it is enabled by the UDDI configuration. The public entry
 * reads the caller's class and method name from a fresh stack trace. It builds a signature such as
 * "bar(String,int)" either from the supplied parameter list or from the caller's bytecode via
 * Javassist. It then checks the cached UDDIConfig tree: the component must be enabled for the
 * package, and then the Java or the WebService API type must enable both the class and the
 * function. A NotFoundException in the Javassist path yields false.
 */
package com.pelnetro.ucapx.redevelop.uddi;

import com.pelnetro.ucapx.redevelop.uddi.app.UDDIConfig;
import com.pelnetro.ucapx.redevelop.uddi.bean.main.UDDIMain;
import com.pelnetro.ucapx.redevelop.uddi.util.APIType;
import com.pelnetro.ucapx.redevelop.uddi.util.UDDIConfigUtils;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtMethod;
import javassist.Modifier;
import javassist.NotFoundException;
import javassist.bytecode.CodeAttribute;
import javassist.bytecode.LocalVariableAttribute;
import javassist.bytecode.MethodInfo;

import org.apache.commons.lang.StringUtils;

/**
 * UDDI工具类
 *
 *
 */
public class UddiApi {

    /**
     * Variant that derives the parameter types itself from bytecode; index 1 of its trace is the
     * frame that called it.
     */
    private static boolean getFnStatus() {
        Throwable throwable = new Throwable();
        StackTraceElement[] stes = throwable.getStackTrace();
        return getFnStatus(stes, "", true);
    }

    /**
     * The caller passes its own parameter type list as it should appear between the parentheses,
     * e.g. "String,int", which skips the slower bytecode lookup.
     */
    public static boolean getFnStatus(String fnParams) {
        Throwable throwable = new Throwable();
        StackTraceElement[] stes = throwable.getStackTrace();
        return getFnStatus(stes, fnParams, false);
    }

    /**
     * 根据程序中的方法内容获取UDDI定义的方法状态
     *
     * @param stes 异常对象中获取的方法栈
     * @param fnParams 方法参数
     * @param autoGetParams 是否自动获取方法参数(true-执行效率低,false-执行效率高)
     *
     */
    private static boolean getFnStatus(StackTraceElement[] stes, String fnParams, boolean autoGetParams) {
        // stes[0] is the entry method that created the Throwable, so stes[1] is the method being
        // checked.
        String fullClassName = stes[1].getClassName();
        String fnName = stes[1].getMethodName();
        // The class name must contain a dot, since lastIndexOf returning -1 would make substring
        // throw; "com.a.b.Foo" gives package "com.a.b" and class "Foo".
        String packageName = fullClassName.substring(0, fullClassName.lastIndexOf("."));
        String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
        String tmpParams = fnParams;

        if (autoGetParams) {
            tmpParams = "";
            try {
                // 利用Javassist获取参数信息
                ClassPool pool = ClassPool.getDefault();
                pool.insertClassPath(fullClassName);
                CtClass cc = pool.get(fullClassName);
                CtMethod cm = cc.getDeclaredMethod(fnName);
                MethodInfo methodInfo = cm.getMethodInfo();
                CodeAttribute codeAttr = methodInfo.getCodeAttribute();
                LocalVariableAttribute attr = (LocalVariableAttribute) codeAttr.getAttribute(LocalVariableAttribute.tag);
                CtClass[] classList = cm.getParameterTypes();
                String[] paramNames = new String[classList.length];
                // In an instance method local variable slot 0 holds this, so parameter names start
                // one slot later.
                int pos = Modifier.isStatic(cm.getModifiers()) ? 0 : 1;
                for (int i = 0; i < paramNames.length; i++) {
                    //若参数属性pos为0，则索引i的值正好为arr[i]参数的真实名。
                    paramNames[i] = attr.variableName(i + pos);

                    // 拼接参数判断
                    if (StringUtils.isNotEmpty(tmpParams)) {
                        tmpParams += ",";
                    }
                    // Simple names are joined by commas, so a method taking (java.lang.String,
                    // int) yields "String,int".
                    tmpParams += classList[i].getSimpleName();
                }
            } catch (NotFoundException e) {
                e.printStackTrace();
                // A class or method Javassist cannot find counts as disabled.
                return false;
            }
        }
        // e.g. method bar with "String,int" becomes "bar(String,int)", the key handed to the
        // function check.
        fnName += "(" + tmpParams + ")";
        // getConfig parses the configuration on its first call and returns the cached tree
        // afterwards.
        UDDIMain configBean = UDDIConfig.getConfig();
        return getFnStatus(configBean, packageName, className, fnName);
    }

    /**
     * 根据包名、类名、方法名称检查UDDI定义的方法状态
     *
     * @param packageName 包名
     * @param className 类名
     * @param fnName 方法名
     *
     */
    private static boolean getFnStatus(UDDIMain configBean, String packageName, String className, String fnName) {
        // 组件状态判断
        if (!UDDIConfigUtils.getComponentStatus(configBean, packageName)) {
            return false;
        }

        if (getFnStatus(configBean, packageName, APIType.Java, className, fnName)) {
            return true;
        }

        // WebService is tried only when the Java API type does not enable the method, so one
        // enabled type is enough.
        if (getFnStatus(configBean, packageName, APIType.WebService, className, fnName)) {
            return true;
        }

        return false;
    }

    /**
     * 根据包名、类名、方法名称检查UDDI定义的方法状态
     *
     * @param packageName 包名
     * @param type 接口类型
     * @param className 类名
     * @param fnName 方法名
     *
     */
    private static boolean getFnStatus(UDDIMain configBean, String packageName, APIType type, String className, String fnName) {
        // All three levels must pass, in order, so a disabled API type or class returns false
        // before the function lookup runs.
        if (UDDIConfigUtils.getAPITypeStatus(configBean, packageName, type)
                && UDDIConfigUtils.getClassStatus(configBean, packageName, type, className)
                && UDDIConfigUtils.getFunctionStatus(configBean, packageName, type, className, fnName)) {
            return true;
        }
        return false;
    }
}
