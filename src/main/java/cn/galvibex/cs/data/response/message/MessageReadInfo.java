/*
 * Empty response type for marking a message read; it carries no fields.
 */
package cn.galvibex.cs.data.response.message;

public class MessageReadInfo {
}
