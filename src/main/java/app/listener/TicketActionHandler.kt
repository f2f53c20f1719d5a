/*
 * Open, resolve and reject pass the whole ticket data, and any of it may be null, while remark
 * passes only the ticket id as a string.
 */
package app.listener

import com.renlavel.gps.tracker.model.TicketDetailData

/**
 * Told what the user did with a ticket row: opened it, closed it (resolve), deleted it (reject) or
 * reopened it (remark, by id).
 */
interface TicketActionHandler {
    fun onOpenChat(ticketDetailData: TicketDetailData?)
    fun onResolve(ticketDetailData: TicketDetailData?)
    fun onReject(ticketDetailData: TicketDetailData?)
    fun onRemark(ticketId: String?)
}
