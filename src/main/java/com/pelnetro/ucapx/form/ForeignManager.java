/*
 * Resolves foreign-key links between forms. getForeigns reads a form's Foreign list from the
 * platform FormManager. getFkName finds the English field name on a sub form that a main form's
 * foreign key points to, using CommonFormManager lookups and ItemManager search.
 */
package com.pelnetro.ucapx.form;

import com.pelnetro.ucap.platform.cache.form.Foreign;
import com.pelnetro.ucap.platform.cache.form.Form;
import com.pelnetro.ucap.platform.cache.form.FormManager;
import com.pelnetro.ucap.platform.cache.form.Item;
import com.pelnetro.ucap.resource.ManageException;

import java.util.List;

class ForeignManager {

    public List<Foreign> getForeigns(String formUnid) {
        FormManager fm = new FormManager();
        try {
            return fm.getForeigns(formUnid);
        } catch (ManageException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public String getFkName(String mainFormUnid,String subFormUnid){
        CommonFormManager cfm=new CommonFormManager();
        Form mainForm=cfm.getForm(mainFormUnid);
        if(mainForm==null){
            return null;
        }
        List<Foreign> foreignList=mainForm.getForeigns();
        if(foreignList==null){
            // When the main form carries no foreign list, the list is loaded and stored back on
            // that form so later calls can reuse it.
            foreignList=this.getForeigns(mainForm.getUnid());
            if(foreignList==null){
                return null;
            }
            mainForm.setForeigns(foreignList);
        }
        for(Foreign foreign:foreignList){
            // A matching foreign whose item is not found does not end the loop, so a later foreign
            // may still match.
            if(foreign.getRelationTable().equals(subFormUnid)){
                ItemManager im=new ItemManager();
                Form subForm=cfm.getForm(subFormUnid);
                if(subForm==null){
                    return null;
                }
                Item item=im.getItemByUnid(foreign.getForeignUnid(), subForm.getItems());
                if(item!=null){
                    return item.getNameEn();
                }
            }
        }
        return null;
    }
}
