package com.welvitro.jsonrpc;

import com.welvitro.jsonrpc.group.HasGuid;
import com.welvitro.jsonrpc.review.AddFilesRequest;
import com.welvitro.jsonrpc.review.AddUrlsRequest;
import com.welvitro.jsonrpc.review.AssignReviewPoolRequest;
import com.welvitro.jsonrpc.review.AssignmentsRequest;
import com.welvitro.jsonrpc.review.CellCommentRequest;
import com.welvitro.jsonrpc.review.CellDefectRequest;
import com.welvitro.jsonrpc.review.CellLocation;
import com.welvitro.jsonrpc.review.CommitDatabaseRequest;
import com.welvitro.jsonrpc.review.ConversationCommentRequest;
import com.welvitro.jsonrpc.review.ConversationDefectRequest;
import com.welvitro.jsonrpc.review.ConversationLocation;
import com.welvitro.jsonrpc.review.CoordinateCommentRequest;
import com.welvitro.jsonrpc.review.CoordinateDefectRequest;
import com.welvitro.jsonrpc.review.CoordinateLocation;
import com.welvitro.jsonrpc.review.CreateReviewRequest;
import com.welvitro.jsonrpc.review.DeleteDefectRequest;
import com.welvitro.jsonrpc.review.DeleteReviewRequest;
import com.welvitro.jsonrpc.review.EditDefectRequest;
import com.welvitro.jsonrpc.review.EditReviewRequest;
import com.welvitro.jsonrpc.review.HasCommentId;
import com.welvitro.jsonrpc.review.HasDefectId;
import com.welvitro.jsonrpc.review.HasReviewId;
import com.welvitro.jsonrpc.review.LabelCommentRequest;
import com.welvitro.jsonrpc.review.LabelDefectRequest;
import com.welvitro.jsonrpc.review.LabelLocation;
import com.welvitro.jsonrpc.review.LineCommentRequest;
import com.welvitro.jsonrpc.review.LineDefectRequest;
import com.welvitro.jsonrpc.review.LineLocation;
import com.welvitro.jsonrpc.review.LocalFilesRequest;
import com.welvitro.jsonrpc.review.LocalFilesResponse;
import com.welvitro.jsonrpc.review.MarkDefectRequest;
import com.welvitro.jsonrpc.review.MoveReviewToAnnotatePhaseRequest;
import com.welvitro.jsonrpc.review.ParticipantResponse;
import com.welvitro.jsonrpc.review.PokeParticipantsRequest;
import com.welvitro.jsonrpc.review.RecentParticipantRequest;
import com.welvitro.jsonrpc.review.RecentParticipantsResponse;
import com.welvitro.jsonrpc.review.RedactCommentRequest;
import com.welvitro.jsonrpc.review.RejectReviewRequest;
import com.welvitro.jsonrpc.review.ReviewCommentRequest;
import com.welvitro.jsonrpc.review.ReviewCommentsRequest;
import com.welvitro.jsonrpc.review.ReviewCommentsResponse;
import com.welvitro.jsonrpc.review.ReviewDefectRequest;
import com.welvitro.jsonrpc.review.ReviewDefectsResponse;
import com.welvitro.jsonrpc.review.ReviewFile;
import com.welvitro.jsonrpc.review.ReviewFileRequest;
import com.welvitro.jsonrpc.review.ReviewFindByIdRequest;
import com.welvitro.jsonrpc.review.ReviewInfo;
import com.welvitro.jsonrpc.review.ReviewLocation;
import com.welvitro.jsonrpc.review.ReviewParticipantsResponse;
import com.welvitro.jsonrpc.review.ReviewPhaseRequest;
import com.welvitro.jsonrpc.review.ReviewSummary;
import com.welvitro.jsonrpc.review.ReviewSummaryRequest;
import com.welvitro.jsonrpc.review.ReviewTemplate;
import com.welvitro.jsonrpc.review.ReviewTemplateRequest;
import com.welvitro.jsonrpc.review.ReviewTemplateResponse;
import com.welvitro.jsonrpc.review.ReviewVersionsResponse;
import com.welvitro.jsonrpc.review.ReviewsFindByScmChangelistRequest;
import com.welvitro.jsonrpc.review.ReviewsFindResponse;
import com.welvitro.jsonrpc.review.VersionCommentRequest;
import com.welvitro.jsonrpc.review.VersionDefectRequest;
import com.welvitro.jsonrpc.review.VersionLocation;
import com.welvitro.jsonrpc.user.ClientBuildRequest;

/**
 * Operations on reviews, grouped by target kind: whole review, version ("overall"), line,
 * coordinate, cell, label and conversation. Create calls return only an id holder (HasReviewId,
 * HasCommentId or HasDefectId), not the created object.
 */
public interface ReviewService
{

	   HasReviewId addFiles(AddFilesRequest s);

	   HasReviewId addUrls(AddUrlsRequest s);

	   HasReviewId createReview(CreateReviewRequest req);
	   
	   HasReviewId editReview(EditReviewRequest s);

	   void deleteReview(DeleteReviewRequest s);

	   void moveReviewToAnnotatePhase(MoveReviewToAnnotatePhaseRequest s);

	   ReviewTemplate getReviewTemplate(ReviewTemplateRequest s);

	   LocalFilesResponse getLocalFiles(LocalFilesRequest s);

	   /**
	    * These three take the bare HasReviewId, so any request type carrying a review id can be
	    * passed.
	    */
	   ReviewVersionsResponse getVersions(HasReviewId s);

	   ReviewParticipantsResponse getParticipants(HasReviewId s);

	   ReviewDefectsResponse getDefects(HasReviewId s);

	   ReviewCommentsResponse getComments(ReviewCommentsRequest str);

	   /**
	    * Same request and response types as findReviewsByScmChangelist, so callers tell the two
	    * apart only by the method they call.
	    */
	   ReviewsFindResponse getReviewsCanUploadChangelists(ReviewsFindByScmChangelistRequest s);

	   /**
	    * update, remove and set all take AssignmentsRequest, so the request alone does not say
	    * which of the three is meant.
	    */
	   void updateAssignments(AssignmentsRequest s);

	   void removeAssignments(AssignmentsRequest s);

	   void setAssignments(AssignmentsRequest s);

	   void assignReviewPool(AssignReviewPoolRequest s);

	   void pokeParticipants(PokeParticipantsRequest s);

	   void finishReviewPhase(ReviewPhaseRequest s);

	   void waitOnPhase(ReviewPhaseRequest s);

	   ReviewInfo findReviewById(ReviewFindByIdRequest s);

	   ReviewsFindResponse findReviewsByScmChangelist(ReviewsFindByScmChangelistRequest s);

	   void cancel(HasReviewId s);

	   void reject(RejectReviewRequest s);

	   void reopen(HasReviewId s);

	   /**
	    * One comment-creation call per target kind. Adding a target kind means adding a matching
	    * comment, defect, accept and markRead method.
	    */
	   HasCommentId createReviewComment(ReviewCommentRequest s);

	   HasCommentId createOverallComment(VersionCommentRequest s);

	   HasCommentId createLineComment(LineCommentRequest s);

	   HasCommentId createCoordinateComment(CoordinateCommentRequest s);

	   HasCommentId createCellComment(CellCommentRequest s);

	   HasCommentId createLabelComment(LabelCommentRequest s);

	   HasCommentId createCommentAtConversation(ConversationCommentRequest s);

	   void redactComment(RedactCommentRequest s);

	   /**
	    * Defect creation covers the same seven target kinds as comment creation. Each call returns
	    * a HasDefectId for the later edit, delete and mark calls.
	    */
	   HasDefectId createLineDefect(LineDefectRequest s);

	   HasDefectId createCoordinateDefect(CoordinateDefectRequest s);

	   HasDefectId createCellDefect(CellDefectRequest s);

	   HasDefectId createLabelDefect(LabelDefectRequest s);

	   HasDefectId createReviewDefect(ReviewDefectRequest s);

	   HasDefectId createOverallDefect(VersionDefectRequest s);

	   HasDefectId createDefectAtConversation(ConversationDefectRequest s);

	   void editDefect(EditDefectRequest s);

	   void deleteDefect(DeleteDefectRequest s);

	   void markDefect(MarkDefectRequest s);


	   /**
	    * accept* and markRead* each take one location type per target kind and mirror each other
	    * one to one.
	    */
	   void acceptReviewConversation(ReviewLocation s);

	   void acceptOverallConversation(VersionLocation s);

	   void acceptConversation(ConversationLocation s);

	   void acceptLabel(LabelLocation s);

	   void acceptLine(LineLocation s);

	   void acceptCell(CellLocation s);

	   void acceptCoordinate(CoordinateLocation s);

	   void markReviewConversationRead(ReviewLocation s);

	   void markOverallConversationRead(VersionLocation s);

	   void markConversationRead(ConversationLocation s);

	   void markLabelRead(LabelLocation s);

	   void markLineRead(LineLocation s);

	   void markCellRead(CellLocation s);

	   void markCoordinateRead(CoordinateLocation s);

	   void saveAllandClose(CommitDatabaseRequest s);

	   ParticipantResponse getPossibleParticipants(HasGuid s);

	   RecentParticipantsResponse getRecentParticipants(RecentParticipantRequest s);

	   ReviewTemplateResponse getReviewTemplates(ClientBuildRequest s);

	   ReviewSummary getReviewSummary(ReviewSummaryRequest s);

	   ReviewFile getReviewFile(ReviewFileRequest s);
}
