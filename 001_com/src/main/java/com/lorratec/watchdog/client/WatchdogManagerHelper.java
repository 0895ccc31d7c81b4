package com.lorratec.watchdog.client;

import com.lorratec.watchdog.model.ContextId;
import com.lorratec.watchdog.model.Event;
import com.lorratec.watchdog.model.EventCode;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Classe fournissant des méthodes simplifiées pour gérer les utilisations basiques du watchdog
 */
public class WatchdogManagerHelper {

    /**
     * "error" and "success" are the values LastEventInfo compares against when rate limiting.
     */
    public static final String ERROR_STATUS = "error";
    public static final String SUCCESS_STATUS = "success";
    /**
     * The strings "true" and "false".
     */
    public static final String TRUE_FLAG = Boolean.TRUE.toString();
    public static final String FALSE_FLAG = Boolean.FALSE.toString();

    /**
     * Static methods only. All posts go through the given manager, so they throw
     * IllegalStateException while it is not initialized.
     */
    private WatchdogManagerHelper() {
    }

    /**
     * Notifie le fait qu'une entité soit injoignable
     * @param watchdog le WatchdogManager à utiliser
     * @param entity l'entité injoignable
     * @param url l'URL de l'entité
     */
    public static void notifyEntityUnreachable(WatchdogManager watchdog, String entity, String url) {
        // Rate limited: repeated unreachable reports within 60 s are dropped, but a switch to
        // reached is posted at once. Every entity shares the ENTITY_REACHED code, and so one slot.
        watchdog.postEvent(createEventEntity(entity, url, false), true);
    }

    /**
     * Notifie le fait qu'une entité soit de nouveau joignable
     * @param watchdog le WatchdogManager à utiliser
     * @param entity l'entité joignable
     * @param url l'URL de l'entité
     */
    public static void notifyEntityReached(WatchdogManager watchdog, String entity, String url) {
        watchdog.postEvent(createEventEntity(entity, url, true), true);
    }

    /**
     * Notifie le fait qu'une tâche soit terminée correctement
     * @param watchdog le WatchdogManager à utiliser
     * @param taskName le nom de la tâche
     * @param taskId l'ID de la tâche
     */
    public static void notifyTaskCompleted(WatchdogManager watchdog, String taskName, String taskId, String description) {
        // Task completions are never rate limited.
        watchdog.postEvent(createGenericTaskCompletionEvent(taskName, taskId, description, true), false);
    }

    /**
     * Notifie le fait qu'une tâche soit terminée en erreur
     * @param watchdog le WatchdogManager à utiliser
     * @param taskName le nom de la tâche
     * @param taskId l'ID de la tâche
     */
    public static void notifyTaskFailed(WatchdogManager watchdog, String taskName, String taskId, String reason) {
        notifyTaskFailed(watchdog, taskName, taskId, reason, null);
    }

    /**
     * Notifie le fait qu'une tâche soit terminée en erreur
     * @param watchdog le WatchdogManager à utiliser
     * @param taskName le nom de la tâche
     * @param taskId l'ID de la tâche
     * @param reason la raison de l'échec de la tâche
     * @param exception l'exception à journaliser
     */
    public static void notifyTaskFailed(WatchdogManager watchdog, String taskName, String taskId, String reason, Throwable exception) {
        // Falls back to "\n" when the line.separator property is missing or blank.
        String newLine = System.getProperty("line.separator");
        if (StringUtils.isBlank(newLine)) {
            newLine = "\n";
        }

        String extendedReason = reason;
        if (exception != null) {
            // The stack trace is cut to at most 1000 characters. A null reason becomes the text
            // "null" in the concatenation.
            extendedReason = extendedReason + newLine + StringUtils.truncate(ExceptionUtils.getStackTrace(exception), 1000);
        }
        watchdog.postEvent(createGenericTaskCompletionEvent(taskName, taskId, extendedReason, false), false);
    }

    /**
     * Créé un Event basique représentant l'état d'une entité
     * @param entity le nom de l'entité
     * @param url l'URL de l'entité
     * @param isReached si l'entité a pu être atteinte
     * @return l'événement décrit par les paramètres
     */
    public static Event createEventEntity(String entity, String url, boolean isReached) {
        Map<String, String> context = new HashMap<>();
        context.put(ContextId.STATUS.getId(), isReached ? SUCCESS_STATUS : ERROR_STATUS);
        context.put(ContextId.ENTITY.getId(), entity);
        context.put(ContextId.URL.getId(), url);
        Event event = new Event();
        event.addContext(context);
        event.setEventCode(EventCode.ENTITY_REACHED.getCodeString());
        event.setDescription(isReached ? "Entity " + entity + " has been successfully reached" : "Impossible to reach entity " + entity);
        return event;
    }

    /**
     * Créé un Event basique représentant la terminaison d'une tâche
     * @param taskName le nom de la tâche
     * @param taskId l'ID de la tâche
     * @param reason la raison d'échec
     * @param success si la tâche s'est terminée correctement
     * @return l'événement décrit par les paramètres
     */
    private static Event createGenericTaskCompletionEvent(String taskName, String taskId, String reason, boolean success) {
        Map<String, String> context = new HashMap<>();
        context.put(ContextId.STATUS.getId(), success ? SUCCESS_STATUS : ERROR_STATUS);
        context.put(ContextId.TASK.getId(), taskName);
        // A blank task id or reason is left out of the context. The description is still set to
        // reason, even when blank or null.
        if (StringUtils.isNotBlank(taskId)) {
            context.put(ContextId.TASK_ID.getId(), taskId);
        }
        if (StringUtils.isNotBlank(reason)) {
            context.put(ContextId.COMMENT.getId(), reason);
        }
        Event event = new Event();
        event.addContext(context);
        event.setEventCode(EventCode.TASK_COMPLETION.getCodeString());
        event.setDescription(reason);
        return event;
    }




}
