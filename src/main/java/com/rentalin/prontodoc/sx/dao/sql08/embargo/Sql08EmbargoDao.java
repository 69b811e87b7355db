/*
 * Builds one T-SQL batch that settles templates whose embargo or expiry time has passed, and runs
 * it as a single non-query on the Dbx worker through the shared connection-manager data. The batch
 * opens a named transaction and walks a cursor over the qualifying pdb_Template rows. Expired
 * active templates and expired embargoed templates are marked deleted, and other embargoed ones
 * are activated with a new version, retire their siblings and update PDB_VersionControl. A failed
 * update jumps to a rollback label, and SQL errors are caught by TRY/CATCH, rolled back and
 * re-raised. Java-side failures become DaoException.
 */
package com.rentalin.prontodoc.sx.dao.sql08.embargo;

import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.embargo.EmbargoDao;
import com.rentalin.prontodoc.sx.enums.DatabaseType;
import com.rentalin.prontodoc.sx.enums.ExecuteType;
import com.rentalin.prontodoc.sx.enums.PDX_CHR;
import com.rentalin.prontodoc.sx.service.conman.ConnectionManagerService;
import com.rentalin.prontodoc.sx.wkl.conman.CMCommsRegion;

public class Sql08EmbargoDao implements EmbargoDao {

    /*********************************************
    ' Description   : run OnEmbargo transaction, that does:
    '    A/ Applies OnEmbargo templates whose OnEmbargoDTG has passed:
    '       - Activates the OnEmbargo template with a new TemplateVersion
    '         (Max(current version) + 1 for the same TemplateName, Sub/Category)
    '       - Retires the other active templates of that Name, Sub/Category
    '    B/ Applies Expired (ExpiryDTG) templates:
    '       - Active and OnEmbargo templates that have expired are deleted
    *********************************************/
    @Override
    public void runOnEmbargo() throws DaoException {
        // On Embargo Processing
        // Header: Process Transaction onEmbargo
        StringBuilder sbOnEmbargo = new StringBuilder();
        // Both the rollback label and the CATCH block roll back this named transaction, so the
        // work on every cursor row is committed or discarded together.
        sbOnEmbargo.append("BEGIN TRANSACTION OnEmbargoTransaction;").append("\n");
        sbOnEmbargo.append("Begin try").append("\n");
        sbOnEmbargo.append("\n");
        // These nine variables match the cursor's nine columns in the same order, and both FETCH
        // INTO statements rely on that order.
        sbOnEmbargo.append("declare @TemplateID uniqueidentifier, @TemplateName nvarchar(128), @Category int, @SubCategory int, @TemplateType int, @Active int, @Status int, @Deleted int, @ExpiryDTG DateTime;").append("\n");
        // The time is captured once, so the cursor filter and the per-row expiry check compare
        // against the same instant.
        sbOnEmbargo.append("declare @CurrentTime DateTime; Set @CurrentTime = GetDate();").append("\n");
        sbOnEmbargo.append("\n");
        sbOnEmbargo.append("--Select templates that have to process to onEmbargo_cursor").append("\n");
        sbOnEmbargo.append("declare onEmbargo_cursor CURSOR FOR").append("\n");
        sbOnEmbargo.append("        Select TemplateID, TemplateName, Category, SubCategory, TemplateType, Active, Status, Deleted, ExpiryDTG FROM pdb_Template").append("\n");
        sbOnEmbargo.append("        Where (--Template is OnEmbargo and (ExpiryDTG or OnEmbargoDTG < current time). This templates will be Active or Deleted").append("\n");
        // First branch: an embargoed template (Active=2, Status=2, Deleted=1) qualifies if either
        // its embargo time or its expiry time has passed.
        sbOnEmbargo.append("                (Active=2 And Status=2 And Deleted=1) And").append("\n");
        sbOnEmbargo.append("                ((OnEmbargoDTG Is Not Null And OnEmbargoDTG < @CurrentTime) Or (ExpiryDTG Is Not Null And ExpiryDTG < @CurrentTime))").append("\n");
        sbOnEmbargo.append("              ) ").append("\n");
        sbOnEmbargo.append("                Or ").append("\n");
        sbOnEmbargo.append("              (--Template is Active and ExpiryDTG < current time. This templates will be Deleted.").append("\n");
        // Second branch: an active template qualifies only when its expiry time has passed.
        sbOnEmbargo.append("               (Active=1 And Status=2 And Deleted=1) And").append("\n");
        sbOnEmbargo.append("               (ExpiryDTG Is Not Null And ExpiryDTG < @CurrentTime)").append("\n");
        sbOnEmbargo.append("              ) ").append("\n");
        sbOnEmbargo.append("Open onEmbargo_cursor;").append("\n");
        sbOnEmbargo.append("\n");
        sbOnEmbargo.append("    --Begin fetch").append("\n");
        // A priming fetch runs before the loop, and @@FETCH_STATUS stays 0 while a row was
        // fetched.
        sbOnEmbargo.append("    FETCH NEXT FROM onEmbargo_cursor").append("\n");
        sbOnEmbargo.append("    INTO @TemplateID, @TemplateName, @Category, @SubCategory, @TemplateType, @Active, @Status, @Deleted, @ExpiryDTG;").append("\n");
        sbOnEmbargo.append("\n");
        sbOnEmbargo.append("    WHILE @@FETCH_STATUS = 0").append("\n");
        sbOnEmbargo.append("    BEGIN").append("\n");
        sbOnEmbargo.append("        --If Template is Active, delete template (Status: VI)").append("\n");
        // Only rows from the second cursor branch have Active=1, so this block handles expired
        // active templates.
        sbOnEmbargo.append("        If (@Active=1 And @Status=2 And @Deleted=1)").append("\n");
        sbOnEmbargo.append("        Begin").append("\n");
        sbOnEmbargo.append("            Update PDB_Template").append("\n");
        // No newline is appended here, so the WHERE clause continues on the same line, and its
        // leading spaces keep the two clauses apart.
        sbOnEmbargo.append("            Set RecordVersion=RecordVersion+1, Active=8, Status=2, Deleted=8");
        sbOnEmbargo.append("            Where TemplateID = @TemplateID").append("\n");
        sbOnEmbargo.append("\n");
        // A zero row count rolls back everything. Otherwise the jump skips the activation steps
        // below.
        sbOnEmbargo.append("            If (@@ROWCOUNT = 0) Goto RolllBackTrans else Goto GotoNextTemplate").append("\n");
        sbOnEmbargo.append("        End").append("\n");
        sbOnEmbargo.append("\n");
        sbOnEmbargo.append("        --This template must be OnEmbago ").append("\n");
        sbOnEmbargo.append("        --If template is Expired, delete template (Status: V)").append("\n");
        // Rows reaching this check are embargoed ones. Expiry is tested first, so a template whose
        // embargo and expiry have both passed is deleted, not activated.
        sbOnEmbargo.append("        If (@ExpiryDTG Is Not Null And @ExpiryDTG < @CurrentTime)").append("\n");
        sbOnEmbargo.append("        Begin").append("\n");
        sbOnEmbargo.append("            Update PDB_Template").append("\n");
        // Java string concatenation inserts the PDX_CHR constants' string forms into the SQL text,
        // and again no newline separates this from the WHERE clause.
        sbOnEmbargo.append("            SET RecordVersion=RecordVersion+1, Active=" + PDX_CHR.chr_IsDeleted + ", Status=" + PDX_CHR.chr_Rejected + ", Deleted=" + PDX_CHR.chr_IsDeleted );
        sbOnEmbargo.append("            WHERE TemplateID=@TemplateID").append("\n");
        sbOnEmbargo.append("\n");
        sbOnEmbargo.append("            If (@@ROWCOUNT = 0) Goto RolllBackTrans else Goto GotoNextTemplate").append("\n");
        sbOnEmbargo.append("        End").append("\n");
        sbOnEmbargo.append("\n");
        sbOnEmbargo.append("        --Template over OnEmbargoDTG and have to be Active now.").append("\n");
        sbOnEmbargo.append("        --0. Check type of template with other templates with same name in same Category.").append("\n");
        sbOnEmbargo.append("        declare @NumOfOtherType as int").append("\n");
        // Counts same-name templates in the same Category and SubCategory that have a different
        // TemplateType. A single such row rolls back the whole batch, including rows already
        // processed.
        sbOnEmbargo.append("        Set @NumOfOtherType = (Select Count(TemplateType) From PDB_Template").append("\n");
        sbOnEmbargo.append("                               Where Category = @Category And SubCategory=@SubCategory And TemplateName = @TemplateName And TemplateType <> @TemplateType)").append("\n");
        sbOnEmbargo.append("        If (@NumOfOtherType > 0) Goto RolllBackTrans").append("\n");
        sbOnEmbargo.append("\n");
        sbOnEmbargo.append("\n");
        sbOnEmbargo.append("        declare @FirstTemplateVersion int;").append("\n");
        // 01 is the integer 1.
        sbOnEmbargo.append("        Set @FirstTemplateVersion = 01").append("\n");
        sbOnEmbargo.append("        declare @NewTemplateVersion int;").append("\n");
        // Max is NULL when PDB_VersionControl has no row for the name and category, which gives
        // version 1. Otherwise it is the maximum plus one, so a stored 3 gives 4.
        sbOnEmbargo.append("        Set @NewTemplateVersion = (Select case when Max(TemplateVersion) IS NULL Then @FirstTemplateVersion Else Max(TemplateVersion) + 1 End").append("\n");
        sbOnEmbargo.append("                                   From PDB_VersionControl").append("\n");
        sbOnEmbargo.append("                                   Where (TemplateName=@TemplateName And Category=@Category and SubCategory=@SubCategory)) ;").append("\n");
        sbOnEmbargo.append("\n");
        sbOnEmbargo.append("        --1. Active the OnEmbargo template").append("\n");
        sbOnEmbargo.append("        Update PDB_Template").append("\n");
        sbOnEmbargo.append("        Set RecordVersion=RecordVersion+1, Active=1, Status=2, Deleted=1,").append("\n");
        sbOnEmbargo.append("            TemplateVersion = @NewTemplateVersion").append("\n");
        sbOnEmbargo.append("        Where TemplateID=@TemplateID").append("\n");
        sbOnEmbargo.append("        If (@@ROWCOUNT = 0) Goto RolllBackTrans").append("\n");
        sbOnEmbargo.append("\n");
        sbOnEmbargo.append("        --2. Retired other active Templates that have same TemplateName, Sub/Category").append("\n");
        // There is no row-count check, so having no active siblings to retire is allowed.
        sbOnEmbargo.append("        Update PDB_Template").append("\n");
        sbOnEmbargo.append("        Set RecordVersion=RecordVersion+1, Active=4, Deleted=8").append("\n");
        sbOnEmbargo.append("        Where TemplateName=@TemplateName And (Category=@Category) And (SubCategory=@SubCategory) And (TemplateID != @TemplateID) And").append("\n");
        sbOnEmbargo.append("              (Active=1 And Status=2 And Deleted=1) -- And Template is Active").append("\n");
        sbOnEmbargo.append("\n");
        sbOnEmbargo.append("        --3. Add/Update Template version to PDB_VersionControl ( Get TemplateVersion of @TemplateID and push to PDB_VersionControl)").append("\n");
        // A new version equal to 1 means no control row existed, so one is inserted. Otherwise the
        // existing row is updated to the new number.
        sbOnEmbargo.append("        If (@NewTemplateVersion = @FirstTemplateVersion)").append("\n");
        sbOnEmbargo.append("            --Add new row into PDB_VersionControl").append("\n");
        sbOnEmbargo.append("            Insert Into PDB_VersionControl (TemplateName, TemplateVersion, Category, SubCategory)").append("\n");
        sbOnEmbargo.append("            Values(@TemplateName, @NewTemplateVersion, @Category, @SubCategory)").append("\n");
        sbOnEmbargo.append("        Else").append("\n");
        sbOnEmbargo.append("        Begin").append("\n");
        sbOnEmbargo.append("            --Update exited row into PDB_VersionControl").append("\n");
        sbOnEmbargo.append("            Update PDB_VersionControl Set TemplateVersion=@NewTemplateVersion").append("\n");
        sbOnEmbargo.append("            Where TemplateName=@TemplateName AND Category=@Category AND SubCategory=@SubCategory").append("\n");
        sbOnEmbargo.append("            If (@@ROWCOUNT = 0) Goto RolllBackTrans").append("\n");
        sbOnEmbargo.append("        End").append("\n");
        sbOnEmbargo.append("\n");
        // This label is reached by falling through after activation and by the jumps from both
        // delete branches, and it fetches the next row.
        sbOnEmbargo.append("        GotoNextTemplate: --Goto next template").append("\n");
        sbOnEmbargo.append("            FETCH NEXT FROM onEmbargo_cursor").append("\n");
        sbOnEmbargo.append("            INTO @TemplateID, @TemplateName, @Category, @SubCategory, @TemplateType, @Active, @Status, @Deleted, @ExpiryDTG;").append("\n");
        sbOnEmbargo.append("    END --While").append("\n");
        sbOnEmbargo.append("\n");
        sbOnEmbargo.append("CLOSE onEmbargo_cursor;").append("\n");
        sbOnEmbargo.append("DEALLOCATE onEmbargo_cursor;").append("\n");
        sbOnEmbargo.append("\n");
        // The commit runs only after the cursor is closed and deallocated. The return ends the
        // batch so the rollback code below never runs on success.
        sbOnEmbargo.append("COMMIT TRANSACTION").append("\n");
        sbOnEmbargo.append("return").append("\n");
        sbOnEmbargo.append("\n");
        // The cursor must be closed and deallocated here too, because the rollback path leaves the
        // loop while the cursor is still open.
        sbOnEmbargo.append("RolllBackTrans:").append("\n");
        sbOnEmbargo.append("    CLOSE onEmbargo_cursor;").append("\n");
        sbOnEmbargo.append("    DEALLOCATE onEmbargo_cursor;").append("\n");
        sbOnEmbargo.append("    ROLLBACK TRAN OnEmbargoTransaction").append("\n");
        sbOnEmbargo.append("    return").append("\n");
        sbOnEmbargo.append("\n");
        sbOnEmbargo.append("End try").append("\n");
        sbOnEmbargo.append("Begin catch").append("\n");
        // The message is saved before the rollback so it can be re-raised afterwards.
        sbOnEmbargo.append("    declare @ErrMsg nvarchar(4000); Set @ErrMsg = ERROR_MESSAGE();").append("\n");
        // CURSOR_STATUS is at least 0 for an open cursor and -1 for a closed but allocated one.
        // These guards let the cleanup run whether the error came before or after the cursor was
        // opened.
        sbOnEmbargo.append("    If (CURSOR_STATUS('global','onEmbargo_cursor') >= 0 Or CURSOR_STATUS('local','onEmbargo_cursor') >= 0) CLOSE onEmbargo_cursor;").append("\n");
        sbOnEmbargo.append("    If (CURSOR_STATUS('global','onEmbargo_cursor') >= -1 Or CURSOR_STATUS('local','onEmbargo_cursor') >= -1) DEALLOCATE onEmbargo_cursor;").append("\n");
        sbOnEmbargo.append("    ROLLBACK TRAN OnEmbargoTransaction").append("\n");
        // Severity 16 returns the saved message to the client as an error, so process fails
        // instead of succeeding silently.
        sbOnEmbargo.append("    RAISERROR('%s', 16, 1, @ErrMsg);").append("\n");
        sbOnEmbargo.append("End catch").append("\n");

        // Commit Transaction
        try {
            // Execute Transaction
            CMCommsRegion.getConnManagerData().setCreateWorkerType(DatabaseType.Dbx);
            // ExecuteNonQuery is used because the batch returns no rows and no result is read
            // afterwards.
            CMCommsRegion.getConnManagerData().setExecuteType(ExecuteType.ExecuteNonQuery);
            CMCommsRegion.getConnManagerData().setSqlStatement(sbOnEmbargo.toString());

            // Execute
            try {
                ConnectionManagerService.getInstance().prepareStatement();
            } catch (Exception e) {
                // This wrapper is caught by the outer catch and replaced by a DaoException that
                // carries the code below.
                throw new DaoException(e);
            }
            ConnectionManagerService.getInstance().process();

        } catch (Exception ex) {
            // Every failure, including an error re-raised by the batch's CATCH block, leaves with
            // this code and the underlying message.
            throw new DaoException("0x0F00000000000008", ex.getMessage());
        }
    }
}
