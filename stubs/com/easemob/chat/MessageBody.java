package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK's MessageBody (not available here): own code.
 */
public abstract class MessageBody {
}
