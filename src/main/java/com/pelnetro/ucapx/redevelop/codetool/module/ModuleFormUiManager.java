/*
 * Turns a module's form tree into JSON for a UI tree, and lists an application's modules with
 * their mapping status. getJSONArry gets a ModuleForm from ModuleFormManager and wraps its
 * top-level forms under a form-less root MainForm. It converts that tree recursively into
 * UiTreeNode objects, serialises it, and returns only the root's children array. The first
 * top-level node also carries the newIds and oldIds strings as attributes.
 */
package com.pelnetro.ucapx.redevelop.codetool.module;

import com.pelnetro.ucap.manager.Managers;
import com.pelnetro.ucap.platform.cache.form.Form;
import com.pelnetro.ucap.ui.tree.UiTreeNode;
import com.pelnetro.ucapx.businessmodule.BusinessModuleApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ModuleFormUiManager {
    /**
    * 根据模块id获取uiTree
    * 
    * @param moduleUnid
    * @return
    */
   public JSONArray getJSONArry(String moduleUnid) {
       // A fresh ModuleFormManager per call means its accumulated id buffers start empty for this
       // module.
       ModuleFormManager mfm = new ModuleFormManager();
       ModuleForm moduleForm = mfm.getModuleForm(moduleUnid);
       return getJSONArry(moduleForm);
   }

   public JSONArray getJSONArry(ModuleForm moduleForm) {
       // A null ModuleForm, for example a module without a form list, gives null.
       if (moduleForm == null) {
           return null;
       }
       UiTreeNode utn = getUiTreeNode(moduleForm);
       if (utn == null) {
           return null;
       }

       String jsonStr = utn.getJsonString(null, false, false);
       JSONObject jsonObj = JSONObject.fromObject(jsonStr);
       // The synthetic root has no id or text, so only its "children" array is passed back.
       JSONArray jsonArray = jsonObj.getJSONArray("children");
       return jsonArray;
   }

   private UiTreeNode getUiTreeNode(ModuleForm moduleForm) {
       // A MainForm with no form serves as the root: getNode sets only its children and leaf flag.
       MainForm mainForm = new MainForm();
       mainForm.setSubFormList(moduleForm.getMainFormList());
       UiTreeNode utn = getNode(mainForm);
       List<UiTreeNode> uiNodeList = utn.getChildren();
       if(uiNodeList==null||uiNodeList.isEmpty())
       {
           return utn;
       }
       // Only the first top-level node gets the id strings, for example newIds "B,C" and oldIds
       // "A". A module with no top-level forms gets no attributes.
       UiTreeNode firstNode = uiNodeList.get(0);
       Map<String, String> map = new HashMap<String, String>();
       map.put("newIds", moduleForm.getNewFormIds());
       map.put("oldIds", moduleForm.getFormCreatedIds());
       firstNode.setAttributes(map);
       return utn;

   }

   /**
    * Recursively maps a MainForm to a UiTreeNode, using the form unid as both id and value and
    * getNameCn as text. A red marker is appended when the form is flagged as created. Nodes with a
    * non-empty subform list become branches and all others become leaves.
    */
   private UiTreeNode getNode(MainForm mainForm) {
       UiTreeNode utn = new UiTreeNode();
       Form form = mainForm.getMainForm();
       if (form != null) {
           utn.setId(form.getUnid());
           utn.setValue(form.getUnid());
           if (mainForm.isCreate()) {
               utn.setText(form.getNameCn() + "<FONT color=\"red\">(已生成)</Font>");
           } else {
               utn.setText(form.getNameCn());
           }
       }
       List<MainForm> subFormList = mainForm.getSubFormList();

       if (subFormList != null && !subFormList.isEmpty()) {
           List<UiTreeNode> children = new ArrayList<UiTreeNode>();
           for (MainForm subMainForm : subFormList) {
               UiTreeNode u = getNode(subMainForm);
               children.add(u);
           }
           utn.setChildren(children);
           utn.setLeaf(false);
           return utn;
       } else {
           utn.setLeaf(true);
       }
       return utn;
   }

   /**
    * Returns null when the application has no module list. Otherwise it returns a JSON object with
    * the modules under "moduleList" and getModuleStatus's unid-to-boolean map under "status",
    * which may itself be null.
    */
   public String getModuleList(String appUnid) {
       BusinessModuleApi bmApi = new BusinessModuleApi();
       List<Managers> moduleList = bmApi.getModuleList(appUnid);
       if (moduleList == null) {
           return null;
       }
       ModuleFormManager mfm = new ModuleFormManager();
       Map<String,Boolean> statusMap =  mfm.getModuleStatus(moduleList);
       Map<String,Object> jsonMap = new HashMap<String,Object>();
       jsonMap.put("moduleList", moduleList);
       jsonMap.put("status", statusMap);
       JSONObject json = JSONObject.fromObject(jsonMap);
       return json.toString();
   }
}
