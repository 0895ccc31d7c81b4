/*
 * Static helpers that read state from the running desktop application and return it as plain
 * values for the REST layer. Each method casts the application's reference frame to BorneGUI on
 * every call and keeps no state of its own. getReportElement reads report data from the documents
 * at an index; getPresets and getToolBar return display names. getMenu picks a menu bar entry from
 * the enum and passes it to populateTree, which copies the Swing menu hierarchy into a tree of
 * Node labels.
 */
package com.lorratec.epr.bridge.browser;

import com.lorratec.epr.bridge.OpenDocumentBridge;
import com.lorratec.epr.rest.browser.BrowserEntryMenu;
import com.lorratec.tms.http.rest.model.ReportElement;

import java.awt.Component;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import lorratec.awt.actions.ActionGroup;
import lorratec.db.DocMM;
import lorratec.db.ElMM;
import lorratec.entity.tmr.BorneGUI;
import lorratec.generic.thisLorratecApplication;

public final class BrowserBridge {

    private BrowserBridge() {
    }

    public static ReportElement getReportElement(Integer index) {
        List<DocMM> docs = OpenDocumentBridge.getAllDocMMs(index);    
        //No consistency check here
        return docs.stream().map(element->{
          ReportElement reportElement = new ReportElement();
          // The cast requires the first element of each document to be an ElMM; any other type
          // throws ClassCastException.
          ElMM firstElement = (ElMM) element.getFirstElement();
          if(firstElement.getReportStatus()==1) {
              return null;
          }
          reportElement.setStatus(firstElement.getReportStatus());
          reportElement.setComment(firstElement.getReportComment());
          reportElement.setDoctor(firstElement.getReportDoctor().getName());
          return reportElement;
        }).collect(Collectors.toList()).get(0);
    }

    public static List<String> getPresets() {
        //No consistency check here
        BorneGUI borneGUI = (BorneGUI)thisLorratecApplication.getReferenceFrame();
        // Names come back in the order the search GUI holds its preset buttons.
        return borneGUI.getSearchGui().getPresetButtons().stream().map(element -> element.getPreset().getName()).collect(Collectors.toList());
    }

    public static List<String> getToolBar() {
      //No consistency check here
      BorneGUI borneGUI = (BorneGUI)thisLorratecApplication.getReferenceFrame();
      return borneGUI.getMainToolbar().getActions().stream().map(element->element.getName()).collect(Collectors.toList());  
    }

    public static Node getMenu(BrowserEntryMenu entryMenu) {
      //No consistency check here
      BorneGUI borneGUI = (BorneGUI)thisLorratecApplication.getReferenceFrame();
      JMenu menu;
      // The root label is the enum's name, not the Swing menu text.
      Node<String> root = new Node<String>(entryMenu.getName());
      switch(entryMenu) {
         case LOCAL: menu = borneGUI.getMenuLocal();break;
         case NETWORK: menu = borneGUI.getMenuNetwork();break;
         case DOCUMENT: menu =  borneGUI.getMenuDocument();break;
         // OPTIONS falls through to PLUGINS, so both return the same options menu tree; any
         // unlisted constant falls back to the local menu.
         case OPTIONS:
         case PLUGINS: menu = borneGUI.getMenuOptions();break;
         case WINDOW: menu = borneGUI.getMenuWindow();break;
         case HELP: menu = borneGUI.getMenuHelp();break;
         default:menu = borneGUI.getMenuLocal();break;
      }
      populateTree(menu,root);
      return root;
    }
    
    /**
     * Depth-first copy: submenus become nodes and are recursed into, plain items become leaves,
     * and separators or other components are skipped. JMenu extends JMenuItem, so the JMenu test
     * must come first, or submenus would turn into leaves.
     */
    public static void populateTree(JMenu jMenu, Node<String> parentNode) {
      for (Component component : jMenu.getMenuComponents()) {
        if (component instanceof JMenu) {
          if(component instanceof ActionGroup.ActionGroupMenu) {
            ActionGroup.ActionGroupMenu actionGroupMenu = (ActionGroup.ActionGroupMenu)component;
            // The group menu rebuilds its sub-action list before its components are read, so the
            // recursive call below walks the current entries.
            actionGroupMenu.recomputeSubActionList();
          }
          JMenu menu = (JMenu) component;
          // Submenu nodes are given their parent, while leaf nodes created for items are only
          // added as children.
          Node<String> node = new Node<String>(menu.getText(), parentNode);
          parentNode.addChild(node);
          populateTree(menu, node);
        }else if (component instanceof JMenuItem) {
            JMenuItem item = (JMenuItem) component;
            parentNode.addChild(new Node<String>(item.getText()));
        }
      }
    }

}
