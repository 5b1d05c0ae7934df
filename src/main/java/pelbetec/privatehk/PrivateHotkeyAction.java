package pelbetec.privatehk;

import jclient.ApplicationMode;
import jclient.ClientContext;

import pelbetec.HotkeyAction;

import obtator.jutils.Target;

/**
 * A hotkey action that is private. Its target and command are transient
 * and are not serialized with the action.
 */
public abstract class PrivateHotkeyAction extends HotkeyAction
{
   // The description of the action.
   private final String m_description;

   // The target of the action.
   private transient Target target;

   // The command to execute.
   private transient String command;
   
   // Flag shared by all private hotkey actions.
   public static boolean enabled;
   
   /** {@inheritDoc} */
   @Override
   public String getDescription() { return m_description; }

   /**
    * Gets the target for the command of this hotkey.
    * @return The target of the command.
    */
   protected Target getTarget() { return target; }

   /** the target the command prints its output to */
   Target getOutput() { return target; }

   /**
    * Gets the command to execute.
    * @return The command to execute.
    */
   protected String getCommand() { return command; }
   
   /**
    * Sets the target for the command of this hotkey.
    * @param target  The new target for the command.
    */
   public void setTarget( Target target ) {
      // The target is transient, so after deserialization it is null until set again; callers of
      // getTarget must allow for that.
      this.target = target;
   }
   
   /**
    * Sets the command to execute.
    * @param command The new command to execute.
    */
   public void setCommand( String command ) {
      // Like the target, the command is transient and is null after deserialization until this is
      // called again.
      this.command = command;
   }
   
   
   /**
    * Creates a new private hotkey action with the given description.
    *
    * @param description  The human-readable description of the action.
    */
   public PrivateHotkeyAction( String description ) {
      // The superclass gets a null name and the FINANCIAL_DATA mode; the description is held here
      // instead and returned by getDescription.
      super( (String) null, ApplicationMode.FINANCIAL_DATA );

      // Store the description.
      this.m_description = description;
   }

   /** The simulation panel runs the action here; a simulation overrides this or execute. */
   @Override
   public void perform( ClientContext context, java.awt.Component source ) {
      execute( context, source );
   }

   /** Without a simulation of its own, the action is the main window's command. */
   @Override
   public void execute( ClientContext context, java.awt.Component source ) {
      perform( context.getClientFrame() );
   }

   /** where the command prints its lines: the target it was given */
   protected Target console() { return target; }

   /** the client the simulations act on */
   protected static ClientContext client() { return ClientContext.getInstance(); }

   /** the client the simulations act on, as client() */
   static ClientContext getClient() { return client(); }

   /** the text the user entered for the command */
   String getInputText() { return getCommand(); }

   /** where the command shows its messages */
   Target getStatusLine() { return getTarget(); }

   /** the session the simulations act on, as client() */
   static ClientContext getSession() { return client(); }

   /** the client the simulations act on, as client() */
   static ClientContext getClientContext() { return client(); }

   /** the client the simulations act on, as client() */
   static ClientContext getContext() { return client(); }
}
